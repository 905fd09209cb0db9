package com.example.adgselfservice.activities.dashboard.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.repositories.ProfileRepository;
import com.example.adgselfservice.repositories.UserRepository;

import java.util.ArrayList;

/**
 * Relays the customer, orders and pending invoices from the repositories as read-only LiveData for
 * the profile screen.
 */
public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<Customer> mCustomer;
    private final MutableLiveData<ArrayList<Order>> mOrders;
    private final MutableLiveData<ArrayList<PendingInvoice>> mPendingInvoices;
    private final Observer<Customer> customerObserver;
    private final Observer<ArrayList<Order>> ordersObserver;
    private final Observer<ArrayList<PendingInvoice>> pendingInvoicesObserver;

    public ProfileViewModel() {
        // All three holders are created before any observer is registered, because observeForever
        // can deliver an existing value immediately and call setValue on them.
        mCustomer = new MutableLiveData<>();
        mOrders = new MutableLiveData<>();
        mPendingInvoices = new MutableLiveData<>();
        customerObserver = mCustomer::setValue;
        ordersObserver = mOrders::setValue;
        pendingInvoicesObserver = mPendingInvoices::setValue;
        UserRepository.getCustomer().observeForever(customerObserver);
        ProfileRepository.getOrders().observeForever(ordersObserver);
        ProfileRepository.getPendingInvoices().observeForever(pendingInvoicesObserver);
    }

    @Override
    protected void onCleared() {
        UserRepository.getCustomer().removeObserver(customerObserver);
        ProfileRepository.getOrders().removeObserver(ordersObserver);
        ProfileRepository.getPendingInvoices().removeObserver(pendingInvoicesObserver);
    }

    public LiveData<Customer> getCustomer() {
        return mCustomer;
    }
    public LiveData<ArrayList<Order>> getOrders() {
        return mOrders;
    }
    public LiveData<ArrayList<PendingInvoice>> getPendingInvoices() {
        return mPendingInvoices;
    }
}
