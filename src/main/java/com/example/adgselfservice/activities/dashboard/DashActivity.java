/*
 * Hosts the bottom-navigation dashboard: it builds the navigation graph, picks its first screen
 * from the launching intent's "fragmentToLoad" extra, wires the bottom bar to the nav controller
 * and keeps a count badge on the cart tab in step with CartRepository's cart. The badge observer
 * is tied to the activity's lifecycle, so it follows the cart for as long as the activity lives.
 */
package com.example.adgselfservice.activities.dashboard;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.databinding.ActivityDashBinding;
import com.example.adgselfservice.repositories.CartRepository;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class DashActivity extends BaseActivity {
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          ActivityDashBinding binding = ActivityDashBinding.inflate(getLayoutInflater());
          setContentView(binding.getRoot());

          BottomNavigationView navView = findViewById(R.id.nav_view);

          NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                                               .findFragmentById(R.id.nav_host_fragment_activity_dash);
          NavController navController = navHostFragment.getNavController();

          NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.mobile_navigation);

          // The start destination has to be set before setGraph, because setGraph opens the
          // graph's start destination straight away; changing it afterwards would not change the
          // first screen.
          navGraph.setStartDestination(getStartDestination());

          navController.setGraph(navGraph);

          NavigationUI.setupWithNavController(binding.navView, navController);

          // Crear un número para el elemento "Carrito"
          BadgeDrawable badge = navView.getOrCreateBadge(R.id.navigation_cart);
          badge.setBackgroundColor(getColor(R.color.red_500));
          badge.setBadgeTextColor(getColor(R.color.white));
          // The badge starts visible, but the first cart value that reaches the observer hides it
          // again when the count is 0.
          badge.setVisible(true);

          // Observer para actualizar el número mostrado en el elemento "Carrito"
          CartRepository.getCart().observe(this, cart -> {
               // A count of zero clears the number and hides the badge; any other count, for
               // example 3, is shown as the badge number.
               if (cart.item_count == 0) {
                    badge.clearNumber();
                    badge.setVisible(false);
               } else {
                    badge.setNumber(cart.item_count);
                    badge.setVisible(true);
               }
          });
     }


     /**
      * Maps the "fragmentToLoad" extra to a tab id and falls back to home. A missing extra leaves
      * the empty string, and getStringExtra yields null when the extra is not a String, so both
      * cases end at home. Matching is exact: "CART" opens the cart, while "cart" or any unknown
      * value stays on home.
      */
     private int getStartDestination() {
          String fragmentToLoad = "";
          int startDestination  = R.id.navigation_home;

          if (getIntent().hasExtra("fragmentToLoad")) {
               fragmentToLoad = getIntent().getStringExtra("fragmentToLoad");
          }

          if (fragmentToLoad != null && !fragmentToLoad.isEmpty()) {
               switch (fragmentToLoad) {
                    case "CART":
                         startDestination = R.id.navigation_cart;
                    break;
                    case "PROFILE":
                         startDestination = R.id.navigation_profile;
                    break;
                    case "FAVORITES":
                         startDestination = R.id.navigation_favorites;
                    break;
                    case "SEARCH":
                         startDestination = R.id.navigation_search;
                    break;
               }
          }
          return startDestination;
     }
}
