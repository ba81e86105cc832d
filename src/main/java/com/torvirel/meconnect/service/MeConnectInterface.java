package com.torvirel.meconnect.service;

import com.torvirel.meconnect.cockpit.model.expenseyeardataalltype.ExpenseYearDataAllTypeModel;
import com.torvirel.meconnect.cockpit.model.expenseyearfilter.ExpenseYearFilter;
import com.torvirel.meconnect.cockpit.model.expyeardata.ExpenseYearDataModel;
import com.torvirel.meconnect.cockpit.model.expyeardatabarchart.ExpenseYrDataBarChartModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MeConnectInterface {

    @GET
    Call<ExpenseYearDataModel> getExpYearData(@Url String url);
    @GET
    Call<ExpenseYearDataAllTypeModel> getExpYearDataAllType(@Url String url);
    @GET
    Call<ExpenseYearFilter> getExpYearFilterData(@Url String url);
    @GET
    Call<ExpenseYrDataBarChartModel> getExpYearDataBarChartAllType(@Url String url);

}
