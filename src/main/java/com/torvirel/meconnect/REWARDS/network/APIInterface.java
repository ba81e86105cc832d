/*
 * Declares the HTTP endpoints of the rewards-and-recognition service as a Retrofit interface. A
 * Retrofit instance generates the implementation, and each method returns a Call that the caller
 * must execute or enqueue. Lookups are GETs whose arguments travel as URL query parameters.
 * Submissions are form-encoded POSTs whose arguments travel as body fields. Endpoints typed with a
 * model class are converted by the converter that Retrofit instance registers; endpoints returning
 * ResponseBody hand the raw body to the caller to parse. Paths have no leading slash, so they
 * resolve relative to the instance's base URL.
 */
package com.torvirel.meconnect.REWARDS.network;

import com.torvirel.meconnect.REWARDS.model.AwardGivenByMeModelList;
import com.torvirel.meconnect.REWARDS.model.Award_Type_Model;
import com.torvirel.meconnect.REWARDS.model.CCMailModelList;
import com.torvirel.meconnect.REWARDS.model.CardTypeModel;
import com.torvirel.meconnect.REWARDS.model.EcardGivenByMe;
import com.torvirel.meconnect.REWARDS.model.Employee_List_Model;
import com.torvirel.meconnect.REWARDS.model.My_Awards_List_Model;
import com.torvirel.meconnect.REWARDS.model.My_Ecard_list_Model;
import com.torvirel.meconnect.REWARDS.model.Reward_Budget_Model;
import com.torvirel.meconnect.REWARDS.model.Reward_User_Model;
import com.torvirel.meconnect.REWARDS.model.SendECardEmployeeList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface APIInterface {

    /**
     * Employee_List_Model is also the response type of getReportees, so a change to that model
     * affects both calls. Retrofit leaves a null query argument out of the URL entirely.
     */
    @GET("rnr/getemployees")
    Call<Employee_List_Model> getEmployees(
            @Query("EmployeeTokenNumber") String employeeNo
    );

    @GET("rnr/getemailforcc")
    Call<CCMailModelList> getCCEmails(
            @Query("TokenNumberForCC") String employeeNo
    );

    @GET("rnr/getawardstype")
    Call<Award_Type_Model> getAwardType(
            @Query("EligibilityLevels") String level
    );


    /**
     * Each argument becomes one form field named by its annotation, in the body rather than the
     * URL. Retrofit skips a field whose value is null, so an optional value such as CoffeeDate or
     * CCEmailID can be passed as null to omit it.
     */
    @FormUrlEncoded
    @POST("rnr/awardsubmit")
    Call<ResponseBody> getAwardSubmit(
            @Field("TokenNumber") String TokenNumber,
            @Field("LocationCode_PSA") String LocationCode_PSA,

            @Field("OrgUnitName") String OrgUnitName,
            @Field("Designation") String Designation,

            @Field("MasAwardID") String MasAwardID,
            @Field("AwardType") String AwardType,
            @Field("AwardAmount") String AwardAmount,
            @Field("DivisionCode_PA") String DivisionCode_PA,
            @Field("ReasonForNomination") String ReasonForNomination,
            @Field("GiverTokenNumber") String GiverTokenNumber,
            @Field("CoffeeDate") String CoffeeDate,
            @Field("CCEmailID") String CCEmailID,
            @Field("Pillar") String Pillar,
            @Field("ImageURL") String ImageURL
    );

    @FormUrlEncoded
    @POST("rnr/myawardsaction")
    Call<ResponseBody> getMyAwardAction(
            @Field("ID") String AwardID,
            @Field("RedeemType") String RedeemType,
            @Field("Feedback") String Feedback
    );

    /**
     * Field keys go out exactly as written, casing included, so each must match the key the server
     * reads.
     */
    @FormUrlEncoded
    @POST("rnr/sendecard")
    Call<ResponseBody> getSendECardData(
            @Field("CardType") String CardType,
            @Field("GiverTokenNUmber") String GiverTokenNumber,
            @Field("RecipientTokenNumber") String RecipientTokenNumber,
            @Field("Message") String Message,
            @Field("CCEmailID") String CCEmailID,
            @Field("ImageURL") String ImageURL
    );
    /**
     * Takes the same card inputs as getSendECardData except the image URL, in a different order.
     * Arguments bind by position, so callers must follow this order and not the send call's.
     */
    @FormUrlEncoded
    @POST("rnr/previewImage")
    Call<ResponseBody> getPreviewEcard(
            @Field("CardType") String CardType,
            @Field("Message") String Message,
            @Field("RecipientTokenNumber") String RecipientTokenNumber,
            @Field("GiverTokenNumber") String GiverTokenNumber,
            @Field("CCEmailID") String CCEmailID
    );


    /**
     * Query keys differ in case between the history endpoints (StartDate, fromDate, FromDate).
     * Each key is sent verbatim, so none can be normalised without matching the server.
     */
    @GET("rnr/awardgiven")
    Call<AwardGivenByMeModelList> getAwardsGivenByMe(
            @Query("StartDate") String StartDate,
            @Query("EndDate") String EndDate,
            @Query("TokenNumber") String TokenNumber

    );

    @GET("rnr/getmyaward")
    Call<My_Awards_List_Model> getRecipientAwards(
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("TokenNumber") String TokenNumber

    );

    @GET("rnr/eCardHistory")
    Call<My_Ecard_list_Model> getEcardRecipientAwards(
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("TokenNumber") String TokenNumber
    );

    @GET("rnr/getemployeesecard")
    Call<SendECardEmployeeList> getEmployeesForSendCard(
            @Query("RecipientTokenNumber") String EmployeeNo,
            @Query("HODTokenNumber") String HodToken
    );

    /**
     * Uses capitalised FromDate and ToDate keys, unlike the fromDate and toDate of
     * getRecipientAwards and getEcardRecipientAwards.
     */
    @GET("rnr/awardGivenByMeEcard")
    Call<EcardGivenByMe> getawardGivenByMeEcard(
            @Query("FromDate") String FROMDATE,
            @Query("ToDate") String TODATE,
            @Query("HODTokenNumber") String TokenNumber

    );

    /**
     * The award ID travels as a query parameter, and the raw body is returned for the caller to
     * interpret.
     */
    @GET("rnr/revertaward")
    Call<ResponseBody> getRevertAward(
            @Query("AwardID") String AwardID

    );

    @GET("rnr/reportiesdetail")
    Call<Employee_List_Model> getReportees(
            @Query("HODTokenNumber") String deviceToken
    );

    @GET("rnr/kwenchlinkurl")
    Call<ResponseBody> getKwenchUrl(
            @Query("KTokenNumber") String TokenNumber,
            @Query("KEmailID") String kEmailId,
            @Query("KFirstName") String kFirstName,
            @Query("KLastName") String kLastName
    );

    @GET("rnr/getbudget")
    Call<Reward_Budget_Model> getBudget(
            @Query("UserBudgetTokenNumber") String TokenNumber
    );

    /**
     * Posts only an image name and returns the raw body, which the caller parses itself.
     */
    @FormUrlEncoded
    @POST("rnr/serverImagePath")
    Call<ResponseBody> getServerImagePath(
            @Field("ImageName") String ImageName
    );

    @GET("rnr/getrnruserauth")
    Call<Reward_User_Model> getRnRUserAuth(
            @Query("TokenNumber") String TokenNumber
    );

    /**
     * Takes no arguments, so the request is the bare path with no query string.
     */
    @GET("rnr/cardType")
    Call<CardTypeModel> getCardType(
    );


}
