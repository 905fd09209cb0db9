/*
 * Home dashboard screen with a toolbar and four sideways-scrolling lists: deals, favorites, recent
 * purchases and suggestions. Each list and the toolbar subtitle is bound to a LiveData from
 * HomeViewModel, whose data comes from DashboardRepository and UserRepository, so the lists change
 * only through those observers. Sync only starts DashboardRepository.GetDashboardData and toggles
 * the progress bar. The isLoading flag lets one Sync run at a time, and the same TAG given to
 * every request is handed to Repository.CancelQueue when the view is destroyed. Taps in the lists
 * come back as onEdit calls through the adapter callback interfaces.
 */
package com.example.adgselfservice.activities.dashboard.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.deal.DealActivity;
import com.example.adgselfservice.activities.deal.DealListActivity;
import com.example.adgselfservice.adapters.DealCompactAdapter;
import com.example.adgselfservice.adapters.FavoriteAdapter;
import com.example.adgselfservice.adapters.RecentPurchaseAdapter;
import com.example.adgselfservice.adapters.SuggestionAdapter;
import com.example.adgselfservice.databinding.FragmentHomeBinding;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ListUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class HomeFragment extends Fragment implements DealCompactAdapter.ActionCallback, FavoriteAdapter.ActionCallback, RecentPurchaseAdapter.ActionCallback, SuggestionAdapter.ActionCallback{

    /**
     * The same value is given to GetDashboardData, to three of the adapters and to
     * Repository.CancelQueue.
     */
    private final String TAG = "HOME";
    private FragmentHomeBinding binding;
    private LinearProgressIndicator progressBar;
    private HomeViewModel homeViewModel;
    private NavController navController;
    private Toolbar toolbar;

    /**
     * True while a request started by Sync is running; both callbacks passed to GetDashboardData
     * clear it, so a toolbar sync or adapter-triggered Sync made in the meantime is ignored.
     */
    private boolean isLoading = false;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must be assigned before hideProgressBar runs, because the show and hide helpers do
        // nothing while it is null.
        progressBar = binding.progressBar;

        // Starts hidden; Sync in onViewCreated shows it again while the first request runs.
        hideProgressBar();
        toolbar = binding.toolbar;
        // The first subtitle comes from the stored user's name; once the customer LiveData emits,
        // SetData replaces it with the customer name.
        toolbar.setSubtitle(UserRepository.getUser().name);
        toolbar.setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.action_sync) {
                Sync();
            }
            // Returning true marks every menu click as handled, not only the sync item.
            return true;
        });

        binding.dealsLayout.showMoreDealsBtn.setOnClickListener(view -> Repository.openActivity(DealListActivity.class, true));
        binding.favoritesLayout.showMoreFavoritesBtn.setOnClickListener(view -> goToFavorites());

        SetData();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navController is set only here, after the view exists, and goToFavorites relies on it
        // being set.
        navController = Navigation.findNavController(view);
        // Every new view starts a refresh, still subject to the isLoading guard.
        Sync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers were registered with getViewLifecycleOwner, so they stop with the view and no
        // longer touch this nulled binding.
        binding = null;
        // Uses the same TAG that every request from this fragment was sent with.
        Repository.CancelQueue(TAG);
    }

    private void showProgressBar(){
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
        // shift when loading starts or stops.
        if(progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEdit(Product product) {
        // Any implemented callback interface that declares onEdit(Product) lands here, and the
        // product is passed on to ProductRepository.goToCartItem.
        ProductRepository.goToCartItem(product);
    }

    @Override
    public void onEdit(Deal deal) {
        Bundle bundle = new Bundle();
        // DealActivity gets the id under the key "deal_id", and the reading side must use the same
        // key.
        bundle.putInt("deal_id", deal.deal_id);
        Repository.openActivity(DealActivity.class, true, bundle);
    }

    private void goToFavorites() {
        // Steps up out of the current destination first, then opens the favorites destination.
        navController.navigateUp();
        navController.navigate(R.id.navigation_favorites);
    }

    /**
     * Wires the observers once per view; because each one uses the view lifecycle, a rebuilt view
     * gets fresh observers and the old ones are dropped.
     */
    private void SetData(){
        homeViewModel.getCustomer().observe(getViewLifecycleOwner(), customer -> toolbar.setSubtitle(customer.customer_name));
        SetDeals();
        SetFavorites();
        SetRecentPurchases();
        SetSuggestions();
    }
    private void Sync() {
        // A call made while a request is running is dropped, not queued.
        if(isLoading) return;
        isLoading = true;
        showProgressBar();
        DashboardRepository.GetDashboardData(false, () -> {
            hideProgressBar();
            isLoading = false;

        }, () -> {
            hideProgressBar();
            isLoading = false;
        }, TAG);
    }

    private void SetDeals() {
        RecyclerView deals_recyclerView = binding.dealsLayout.dealsRecyclerView;
        // A grid with one span and HORIZONTAL orientation gives a single row that scrolls
        // sideways; all four lists use the same setup.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        DealCompactAdapter dealAdapter = new DealCompactAdapter(this);
        deals_recyclerView.setLayoutManager(mLayoutManager);
        deals_recyclerView.setAdapter(dealAdapter);
        homeViewModel.getDeals().observe(getViewLifecycleOwner(), deals -> {
            dealAdapter.set(deals);
            // The dots are rebuilt after every new list using the adapter's new item count.
            ListUtils.initBottomDots(getContext(), dealAdapter.getItemCount(), deals_recyclerView, binding.dealsLayout.dotsLayout);
        });
    }
    private void SetFavorites() {
        RecyclerView favorites_recyclerView = binding.favoritesLayout.favoritesRecyclerView;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets TAG and this::Sync, so any refresh it starts goes through the same
        // isLoading guard.
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(this, TAG, this::Sync);
        favorites_recyclerView.setLayoutManager(mLayoutManager);
        favorites_recyclerView.setAdapter(favoriteAdapter);
        homeViewModel.getFavorites().observe(getViewLifecycleOwner(), favorites -> {
            favoriteAdapter.set(favorites);
            ListUtils.initBottomDots(getContext(), favoriteAdapter.getItemCount(), favorites_recyclerView, binding.favoritesLayout.dotsLayout);
        });
    }

    private void SetRecentPurchases() {
        RecyclerView recent_purchases_recyclerView = binding.recentPurchasesLayout.recentPurchasesRecyclerView;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        RecentPurchaseAdapter recentPurchaseAdapter = new RecentPurchaseAdapter(this, TAG, this::Sync);
        recent_purchases_recyclerView.setLayoutManager(mLayoutManager);
        recent_purchases_recyclerView.setAdapter(recentPurchaseAdapter);
        homeViewModel.getRecent_purchases().observe(getViewLifecycleOwner(), products -> {
            recentPurchaseAdapter.set(products);
            ListUtils.initBottomDots(getContext(), recentPurchaseAdapter.getItemCount(), recent_purchases_recyclerView, binding.recentPurchasesLayout.dotsLayout);
        });
    }

    private void SetSuggestions() {
        RecyclerView suggestions_recyclerView = binding.suggestionsLayout.suggestionsRecyclerView;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false);
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, TAG, this::Sync);
        suggestions_recyclerView.setLayoutManager(mLayoutManager);
        suggestions_recyclerView.setAdapter(suggestionAdapter);
        homeViewModel.getSuggestions().observe(getViewLifecycleOwner(), suggestionAdapter::set);
        homeViewModel.getSuggestions().observe(getViewLifecycleOwner(), suggestionItems -> {
            suggestionAdapter.set(suggestionItems);
            ListUtils.initBottomDots(getContext(), suggestionAdapter.getItemCount(), suggestions_recyclerView, binding.suggestionsLayout.dotsLayout);
        });
    }
}
