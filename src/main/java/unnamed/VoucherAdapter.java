package unnamed;

import android.content.Context;

import com.torvirel.meconnect.pojo.claims.ClaimStatusListDetailPojo;

import java.util.ArrayList;

/**
 * The vouchers credited in one month: the same rows and sub-detail as the pending list.
 */
public class VoucherAdapter extends ClaimStatusPendingAdapter {

    public VoucherAdapter(Context context, ArrayList<ClaimStatusListDetailPojo> vouchers, String financialYear) {
        super(context, vouchers, financialYear);
    }
}
