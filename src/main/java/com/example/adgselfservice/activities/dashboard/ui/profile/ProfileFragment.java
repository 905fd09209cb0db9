/*
 * Profile screen that shows the current customer's details and credit figures, the recent orders
 * and pending invoices lists, and a settings sheet with logout, dark-mode and password actions.
 * ProfileViewModel supplies the data as LiveData. Sync in onViewCreated starts
 * ProfileRepository.GetProfileData, and the customer card and the lists change only through
 * observers set up in onCreateView. The content area stays hidden until the first customer value
 * arrives. isLoading and TAG work as on the home screen: one request at a time, and the same tag
 * goes to Repository.CancelQueue on teardown.
 */
package com.example.adgselfservice.activities.dashboard.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.account.ChangePasswordActivity;
import com.example.adgselfservice.activities.order.OrderActivity;
import com.example.adgselfservice.activities.order.OrderListActivity;
import com.example.adgselfservice.adapters.OrderCompactAdapter;
import com.example.adgselfservice.adapters.PendingInvoiceAdapter;
import com.example.adgselfservice.databinding.FragmentProfileBinding;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.repositories.ProfileRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProfileFragment extends Fragment implements OrderCompactAdapter.ActionCallback, PendingInvoiceAdapter.ActionCallback {


    private final String TAG = "PROFILE";
    private FragmentProfileBinding binding;
    private LinearProgressIndicator progressBar;
    /**
     * Set by Sync and cleared by either callback of GetProfileData; while it is true, further Sync
     * calls return at once.
     */
    private boolean isLoading = false;
    private ProfileViewModel viewModel;
    private OrderCompactAdapter orderCompactAdapter;
    private PendingInvoiceAdapter pendingInvoiceAdapter;
    /**
     * Cached text views of the customer info card, filled by SetCustomer.
     */
    private TextView customer_name_text, address_text, phone_text,visit_text, available_balance_text, pending_balance_text, credit_limit_text;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        progressBar = binding.progressBar;
        // Hidden until SetCustomer runs, so no empty labels show before data arrives.
        binding.contentLayout.setVisibility(View.GONE);
        customer_name_text = binding.customerInfoLayout.customerNameText;
        address_text = binding.customerInfoLayout.addressText;
        phone_text = binding.customerInfoLayout.phoneText;
        visit_text = binding.customerInfoLayout.visitText;
        credit_limit_text = binding.customerInfoLayout.creditLimitText;
        available_balance_text = binding.customerInfoLayout.availableBalanceText;
        pending_balance_text = binding.customerInfoLayout.pendingBalanceText;

        // The view lifecycle owner stops this observer when the view is destroyed, before
        // SetCustomer could reach the nulled binding.
        viewModel.getCustomer().observe(getViewLifecycleOwner(), this::SetCustomer);
        binding.lastOrdersLayout.showMoreBtn.setOnClickListener(view ->{
            Repository.openActivity(OrderListActivity.class, true);
        });

        binding.settingsLayout.contentLayout.logoutBtn.setOnClickListener(view -> UserRepository.logout(TAG));
        binding.settingsLayout.contentLayout.darkModeBtn.setOnClickListener(view -> {
            Repository.switchNightMode();
        });
        binding.settingsLayout.contentLayout.passwordBtn.setOnClickListener(view -> {
            Repository.openActivity(ChangePasswordActivity.class, true);
        });

        setBottomSheet();
        SetOrders();
        SetPendingInvoices();

        return root;
    }

    private void setBottomSheet(){
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.settingsLayout.bottomSheet);
        // Opens the settings sheet fully expanded each time the view is built.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes the profile data every time a view is created.
        Sync();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        Repository.CancelQueue(TAG);
    }

    private void Sync() {
        if(isLoading) return;
        isLoading = true;
        showProgressBar();
        ProfileRepository.GetProfileData(false, () -> {
            hideProgressBar();
            isLoading = false;
        }, () -> {
            hideProgressBar();
            isLoading = false;
        }, TAG);
    }

    private void showProgressBar(){
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        if(progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    private void SetCustomer(Customer customer){
        // Amounts are prefixed with a dollar sign and formatted by StringUtils.DecimalFormat.
        String credit_limit = "$"+ StringUtils.DecimalFormat(customer.customer_credit_limited);
        String pending_balance = "$"+ StringUtils.DecimalFormat(customer.customer_balance);
        // Available credit is limit minus balance, shown only if closed_credit is 0, a limit is
        // set and the difference is positive; for example, a limit of 500 with a balance of 120
        // gives DecimalFormat(380), while a balance of 600 or closed_credit 1 gives the fixed
        // $0.00.
        String available_amount = customer.closed_credit == 0 && customer.customer_credit_limited > 0 && ((customer.customer_credit_limited - customer.customer_balance) > 0) ?
                "$"+ StringUtils.DecimalFormat(customer.customer_credit_limited - customer.customer_balance)
                : "$0.00";
        // A positive day_id means a visit day is set, so its name goes into the sentence;
        // otherwise the visit_day_hint string resource is shown.
        String visit_day = customer.day_id > 0 ?
                 ("Se le visita los " + customer.visit_day_name)
                : getString(R.string.visit_day_hint);

        customer_name_text.setText(customer.customer_name);
        address_text.setText(customer.customer_address);
        phone_text.setText(customer.customer_phone);
        visit_text.setText(visit_day);

        credit_limit_text.setText(credit_limit);
        pending_balance_text.setText(pending_balance);
        available_balance_text.setText(available_amount);

        // Revealed only after every field has been filled.
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEdit(Order order) {
        Bundle bundle = new Bundle();
        // OrderActivity gets the order under the key "order_id".
        bundle.putInt("order_id", order.order_id);
        Repository.openActivity(OrderActivity.class, true, bundle);
    }

    private void SetOrders() {
        RecyclerView orders_recyclerView = binding.lastOrdersLayout.ordersRecyclerView;
        orderCompactAdapter = new OrderCompactAdapter(this);
        // A vertical list, unlike the sideways lists on the home screen.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        orders_recyclerView.setLayoutManager(mLayoutManager);
        orders_recyclerView.setAdapter(orderCompactAdapter);
        // Each emission replaces the adapter's data with the new list.
        viewModel.getOrders().observe(getViewLifecycleOwner(), orders -> orderCompactAdapter.set(orders));
    }

    @Override
    public void onEdit(PendingInvoice pendingInvoice) {}

    private void SetPendingInvoices() {
        RecyclerView pending_invoices_recyclerView = binding.pendingInvoicesLayout.pendingInvoicesRecyclerView;
        pendingInvoiceAdapter = new PendingInvoiceAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        pending_invoices_recyclerView.setLayoutManager(mLayoutManager);
        pending_invoices_recyclerView.setAdapter(pendingInvoiceAdapter);
        viewModel.getPendingInvoices().observe(getViewLifecycleOwner(), pendingInvoices -> pendingInvoiceAdapter.set(pendingInvoices));
    }
}
