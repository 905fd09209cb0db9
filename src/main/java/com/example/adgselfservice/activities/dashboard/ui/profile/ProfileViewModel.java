/*
 * Profile screen view model that mirrors three repository streams, the customer from
 * UserRepository and the orders and pending invoices from ProfileRepository, into mediators it
 * owns and returns them typed as read-only LiveData.
 */
package com.example.adgselfservice.activities.dashboard.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.repositories.ProfileRepository;
import com.example.adgselfservice.repositories.UserRepository;

import java.util.ArrayList;

public class ProfileViewModel extends ViewModel {

    private final MediatorLiveData<Customer> mCustomer;
    private final MediatorLiveData<ArrayList<Order>> mOrders;
    private final MediatorLiveData<ArrayList<PendingInvoice>> mPendingInvoices;

    public ProfileViewModel() {
        // Each mediator follows its repository only while the screen observes it.
        mCustomer = new MediatorLiveData<>();
        mOrders = new MediatorLiveData<>();
        mPendingInvoices = new MediatorLiveData<>();
        // This is the same UserRepository.getCustomer() source that HomeViewModel uses, so both
        // screens show the same customer value.
        mCustomer.addSource(UserRepository.getCustomer(), mCustomer::setValue);
        mOrders.addSource(ProfileRepository.getOrders(), mOrders::setValue);
        mPendingInvoices.addSource(ProfileRepository.getPendingInvoices(), mPendingInvoices::setValue);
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
