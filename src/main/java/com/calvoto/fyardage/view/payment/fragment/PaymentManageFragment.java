/*
 * Lists the user's purchases. Once the view exists, it asks the server for the purchase list,
 * shows a loading dialog while the call runs, and passes a successful reply to
 * PaymentManageAdapter. An empty-state layout is visible from the start and is hidden only when
 * the reply holds at least one item, so a failed or empty reply leaves it showing.
 */
package com.calvoto.fyardage.view.payment.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.PurchaseResponse;
import com.calvoto.fyardage.util.Utils;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentManageFragment extends Fragment {
    private static final String TAG = "PaymentManageFragment";

    private RecyclerView recyclerView;
    private PaymentManageAdapter mAdapter;
    private Dialog mProgressDialog;
    private LinearLayout lEmpty;

    private static Fragment getInstance() {
        PaymentManageFragment fragment = new PaymentManageFragment();
        return fragment;
    }

    public static void invoke(AppCompatActivity appCompatActivity, int layoutId) {
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(layoutId, PaymentManageFragment.getInstance(), PaymentManageFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_manage_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);

        // Runs after onCreateView, so initView has already looked up the lEmpty and recyclerView
        // fields that the callback later uses.
        requestPurchase();
    }

    private void initView(View view) {
        lEmpty = view.findViewById(R.id.lEmpty);
        lEmpty.setVisibility(View.VISIBLE);

        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * A null or empty list keeps the empty layout visible, but the adapter and a vertical
     * LinearLayoutManager are attached in either case.
     */
    private void initAdapter(List<PurchaseResponse> itemList) {
        if(itemList != null && itemList.size() > 0) {
            lEmpty.setVisibility(View.GONE);
        }
        mAdapter = new PaymentManageAdapter(getContext(), itemList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void requestPurchase() {
        showProgressDialog();
        RequestClient.getClient(getContext())
                .requestPurchases()
                .enqueue(new Callback<List<PurchaseResponse>>() {
                    @Override
                    public void onResponse(Call<List<PurchaseResponse>> call, @NonNull Response<List<PurchaseResponse>> response) {
                        // The dialog is closed on both the success and the failure path. A reply
                        // with a non-2xx status only closes it and leaves the screen as it was.
                        dismissProgressDialog();

                        if (response.isSuccessful()) {
                            Log.w("Payment", "response.body() : " + new Gson().toJson(response.body()));

                            initAdapter(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PurchaseResponse>> call, Throwable t1) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * The dialog is built once on first use and reused afterwards, and the isShowing check avoids
     * calling show on a dialog that is already visible.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = Utils.getLoadingProgressDialog(getContext());
        }

        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog has been built yet or when it is already hidden, so every
     * callback path can call it.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
