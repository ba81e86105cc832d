/*
 * Builds the card in three steps. onMAMCreate wires the swipe handler, checks the network and
 * requests the card for the logged-in employee code. The callback hands a reply with a front to
 * showCard, or closes the screen with a message. turnOver then swaps the two faces on each swipe.
 * Every failure path finishes the activity instead of showing an empty card.
 */
package com.torvirel.meconnect.idCards;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.idCards.helper.Back;
import com.torvirel.meconnect.idCards.helper.Front;
import com.torvirel.meconnect.idCards.helper.GetIDDataService;
import com.torvirel.meconnect.idCards.helper.IdDetails;
import com.torvirel.meconnect.idCards.helper.OnSwipeTouchListener;
import com.torvirel.meconnect.idCards.helper.RetrofitClientInstance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;

/**
 * The employee's ID card, from the ID card service: its front (company, plant, photo, name, code,
 * blood group, signature) and, after a swipe, its back (contact numbers, dates, address and
 * instructions); another swipe turns it over again.
 */
public class IdCardActivity extends BaseActivity {

    public View frontView, backView;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);
        DateFormats.setTitle(this, getString(R.string.rec_id_card));
        frontView = findViewById(R.id.idCardFront);
        backView = findViewById(R.id.idCardBack);
        // The swipe handler is installed before the network check, and either swipe direction
        // calls the same toggle.
        findViewById(R.id.idCard).setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                turnOver();
            }

            @Override
            public void onSwipeRight() {
                turnOver();
            }
        });
        // Without a network the screen closes at once, and the return keeps the request from being
        // sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CustomData.showToast(this, getString(R.string.no_internet));
            finish();
            return;
        }
        GetIDDataService service = RetrofitClientInstance.INSTANCE.getRetrofitInstance().create(GetIDDataService.class);
        // The employee code is read from encrypted preferences under "s_userIdKey" and goes into
        // the query string of the relative path.
        service.allIdData("idcard?empCode=" + PreferencesStore.getEncrypted("s_userIdKey")).enqueue(new Callback<IdDetails>() {
            @Override
            public void onResponse(Call<IdDetails> call, Response<IdDetails> response) {
                // A reply counts as a card only when it has both a body and a front. The back may
                // be absent, and showCard allows for that.
                if (response.isSuccessful() && response.body() != null && response.body().getFront() != null) {
                    showCard(response.body());
                } else {
                    CustomData.showToast(IdCardActivity.this, getString(R.string.rec_id_card_not_found));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<IdDetails> call, Throwable t) {
                CustomData.showToast(IdCardActivity.this, getString(R.string.failed_to_load_data));
                finish();
            }
        });
    }

    public final void turnOver() {
        // The front's visibility alone decides the swap. If the front is visible, the back is
        // shown and the front hidden; otherwise the reverse. Two swipes therefore return to the
        // front.
        boolean front = frontView.getVisibility() == View.VISIBLE;
        frontView.setVisibility(front ? View.GONE : View.VISIBLE);
        backView.setVisibility(front ? View.VISIBLE : View.GONE);
    }

    /**
     * Every text goes through setText, so empty values show "-". The three images load
     * asynchronously through Glide into the card's image views.
     */
    public final void showCard(IdDetails details) {
        Front front = details.getFront();
        setText(R.id.idCompanyName, front.getCompanyName());
        setText(R.id.idPlantName, front.getPlantName());
        setText(R.id.idDepartment, front.getDepartmentSectorName());
        setText(R.id.idEmpName, front.getEmpName());
        setText(R.id.idEmpCode, front.getEmpCode());
        setText(R.id.idBloodGroup, front.getEmpBloodGrp());
        setText(R.id.idCompanyTel, front.getCompanyTelNo());
        Glide.with(this).load(front.getLogo()).into((ImageView) findViewById(R.id.idLogo));
        Glide.with(this).load(front.getEmpProfileImgUrl()).into((ImageView) findViewById(R.id.idPhoto));
        Glide.with(this).load(front.getSignImgUrl()).into((ImageView) findViewById(R.id.idSign));
        Back back = details.getBack();
        // With no back, the back's text views keep whatever the layout gives them.
        if (back != null) {
            setText(R.id.idMobile, back.getEmpMobileNo());
            setText(R.id.idBirthDate, back.getEmpDateOfBirth());
            setText(R.id.idJoiningDate, back.getEmpDateOfJoining());
            setText(R.id.idIssueDate, back.getDateOfIssue());
            setText(R.id.idEmergencyNo, back.getEmgContactNo());
            setText(R.id.idAddress, back.getAddress());
            setText(R.id.idInstructions, back.getInstructions());
        }
    }

    /**
     * Null and "" both become "-"; for example, a missing blood group reads "-".
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null || text.isEmpty() ? "-" : text);
    }
}
