/*
 * Shows a form for a golf course name and extra details. Tapping the save menu item sends both as
 * a contact-us request through the API client. A successful HTTP response shows a success toast
 * and closes the screen. A call failure shows a short connection toast and leaves the form as it
 * was filled in.
 */
package com.calvoto.fyardage.view.request;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.ResponseObject;
import com.calvoto.fyardage.databinding.RequestAddCourseFragmentBinding;
import com.calvoto.fyardage.util.Utils;
import com.calvoto.fyardage.view.common.BaseActivity;
import com.calvoto.fyardage.view.setting.object.ContactUs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request to add a golf course that has no map yet (type ADD_REQUEST): the course's name and
 * details go to the service through the contact-us call.
 */
public class RequestFragmentActivity extends BaseActivity {
    /**
     * ADD_REQUEST is the only kind of request this enum defines.
     */
    public enum TYPE { ADD_REQUEST }

    private RequestAddCourseFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RequestAddCourseFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item sends a request; any other item goes to the base class's handling.
        if (item.getItemId() == R.id.menu_save) {
            ContactUs request = new ContactUs();
            // The course field becomes the request's title and the details field its detail, each
            // sent as typed, even when empty.
            request.title = binding.etextRequestGolfCourse.getText().toString();
            request.detail = binding.etextRequestAdditionalInputDetail.getText().toString();
            RequestClient.getClient(this).registrationContactUs(request).enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // A response with an unsuccessful status shows nothing and leaves the screen
                    // open.
                    if (response.isSuccessful()) {
                        Utils.showLongToast(RequestFragmentActivity.this, getString(R.string.contact_us_success));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    Utils.showShortToast(RequestFragmentActivity.this, getString(R.string.not_available_internet));
                }
            });
            // Returning true marks the item as handled while the request runs in the background.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
