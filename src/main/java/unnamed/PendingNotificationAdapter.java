/*
 * Shows pending notifications as swipeable cards in a RecyclerView, with at most one card expanded
 * at a time. Each bind decodes the URL-encoded title and message, colours the title by whether the
 * message mentions rejection, and after layout decides whether the expand icon appears.
 * selectedPosition is the shared state: the card click handler sets and clears it and requests
 * rebinds, and binding reads it to expand the message and, for titles in a configured set, to show
 * an action link. Share, delete and action taps go to the NotificationActionListener with the
 * row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.torvirel.meconnect.pojo.pendingnotification.PendingNotificationModel;
import com.torvirel.meconnect.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PendingNotificationAdapter extends RecyclerView.Adapter<PendingNotificationAdapter.ViewHolder> {
    public Context context;
    public NotificationActionListener clickListener;
    public ArrayList<PendingNotificationModel> notifications;
    /**
     * Adapter position of the expanded card, or -1 when none is expanded.
     */
    public int selectedPosition = -1;
    public String selectedKey = "";
    /**
     * Keeps each row's swipe open or closed state, keyed by the row position as a string.
     */
    public final ViewBinderHelper swipeHelper = new ViewBinderHelper();

    /**
     * Keeps one card's views so a bind does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeRevealLayout swipeLayout;
        public AppCompatImageView shareButton;
        public AppCompatImageView deleteButton;
        public CardView cardView;
        public TextView titleText;
        public TextView messageText;
        public TextView actionText;
        public ImageView expandIcon;

        public ViewHolder(View view) {
            super(view);
            this.swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeLayout);
            this.shareButton = (AppCompatImageView) view.findViewById(R.id.set_alarm);
            this.deleteButton = (AppCompatImageView) view.findViewById(R.id.delete);
            this.titleText = (TextView) view.findViewById(R.id.txtTitle);
            this.messageText = (TextView) view.findViewById(R.id.txtMessage);
            LinearLayout foreground = (LinearLayout) view.findViewById(R.id.viewForeground);
            this.expandIcon = (ImageView) view.findViewById(R.id.imgExpandIcon);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
            this.actionText = (TextView) view.findViewById(R.id.view);
        }
    }

    public PendingNotificationAdapter(Context context, ArrayList<PendingNotificationModel> notifications, NotificationActionListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.clickListener = listener;
        // Opening the swipe panel on one row closes any other open row.
        this.swipeHelper.setOpenOnlyOne(true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        try {
            PendingNotificationModel pendingNotificationModel = this.notifications.get(position);
            // Restores this row's swipe state under its position key, the same key closeLayout
            // uses in the button handlers.
            this.swipeHelper.bind(viewHolder.swipeLayout, String.valueOf(position));
            // The message is decoded twice, then two-character backslash-n sequences become real
            // line breaks: %255Cn decodes to %5Cn, then to backslash-n, then to a newline.
            String message = URLDecoder.decode(URLDecoder.decode(pendingNotificationModel.getsNotification(), "UTF-8"), "UTF-8").replaceAll("\\\\n", "\n");
            viewHolder.messageText.setText(message);
            // An empty title hides the title view. A null title throws, lands in the catch below
            // and skips the rest of this try block.
            if (pendingNotificationModel.getsTitle().equals("")) {
                viewHolder.titleText.setVisibility(View.GONE);
            } else {
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(URLDecoder.decode(pendingNotificationModel.getsTitle(), "UTF-8"));
            }
            // rejected notifications get their own title colour
            if (URLDecoder.decode(pendingNotificationModel.getsNotification(), "UTF-8").contains("rejected")) {
                // Context.getColor exists from API 23; older devices go through Resources. The
                // colour set here is read back below to decide whether the action link may show.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.titleText.setTextColor(this.context.getColor(R.color.colorPrimary));
                } else {
                    viewHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.colorPrimary));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.titleText.setTextColor(this.context.getColor(R.color.colorButtonGreen));
            } else {
                viewHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.colorButtonGreen));
            }
            // once laid out, show the expand icon if the message is cut off or the notification type can be expanded
            viewHolder.messageText.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this until the TextView has laid out its text, so getLayout
                    // can report ellipsis. A null layout or zero lines leaves the icon as it was.
                    Layout layout = viewHolder.messageText.getLayout();
                    if (layout != null) {
                        int lineCount = layout.getLineCount();
                        if (lineCount > 0) {
                            // No ellipsis on the last line means the message fits, so the icon
                            // then depends on the title.
                            if (layout.getEllipsisCount(lineCount - 1) <= 0) {
                                try {
                                    String maNewValue = SharedPrefs.getString(PendingNotificationAdapter.this.context, "MANEW_" + URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8"), "");
                                    // Compares the decoded title with a set of titles: preference
                                    // values under the PN_ keys with %20 turned into spaces (the
                                    // TimeOffAttendance value is URL-decoded instead), the
                                    // ApiConstants appraisal titles, the approval string resource
                                    // ignoring case, the value stored under MANEW_ plus the title,
                                    // and three literal approval names. A title matching none of
                                    // them shows the expanded icon only on the selected row and
                                    // hides it elsewhere.
                                    if (!URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_Claims", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_TravelRequest", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_TravelExpense", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_BenefitsRegistration", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(URLDecoder.decode(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_TimeOffAttendance", ""), "UTF-8")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_Club_Membership", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_Whats_New", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_Announcements", "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, ApiConstants.PREF_PN_PAYSLIP, "").replaceAll("%20", " ")) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(ApiConstants.PN_SCH_APRAISAL) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(ApiConstants.PN_CMPPL_APRAISAL) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(ApiConstants.PN_HRCDERA_APRAISAL) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(ApiConstants.PN_HRCDERB_APRAISAL) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equalsIgnoreCase(PendingNotificationAdapter.this.context.getString(R.string.str_pr_approval_noti)) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(maNewValue) && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals("Invoice Approval") && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals("PR Approval") && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals("PO Approval") && !URLDecoder.decode(((PendingNotificationModel) PendingNotificationAdapter.this.notifications.get(position)).getsTitle(), "UTF-8").equals(SharedPrefs.getString(PendingNotificationAdapter.this.context, "PN_Policies", "").replaceAll("%20", " "))) {
                                        if (viewHolder.getAdapterPosition() == PendingNotificationAdapter.this.selectedPosition) {
                                            viewHolder.expandIcon.setVisibility(View.VISIBLE);
                                            viewHolder.expandIcon.setImageResource(R.drawable.ic_notification_expanded);
                                            return;
                                        } else {
                                            viewHolder.expandIcon.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                    // A matching title keeps the icon visible even when the text
                                    // fits.
                                    viewHolder.expandIcon.setVisibility(View.VISIBLE);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An ellipsized last line shows the icon so the cut-off text can
                                // be expanded.
                                viewHolder.expandIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expanded rows raise the line limit to 500. Collapsed rows show 2 lines and hide the
        // action link.
        if (position == this.selectedPosition) {
            viewHolder.messageText.setMaxLines(500);
            viewHolder.expandIcon.setImageResource(R.drawable.ic_notification_expanded);
            String title = "";
            // An empty title, from a failed decode or an empty field, equals the empty default of
            // any unset preference and so counts as a match below.
            try {
                title = URLDecoder.decode(this.notifications.get(position).getsTitle(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                String maNewValue = SharedPrefs.getString(this.context, "MANEW_" + title, "");
                // Same title set as in the layout check, except that here any non-empty MANEW_
                // value counts as a match. The action link appears only if the title also has the
                // green colour set above, that is if the message did not contain rejected.
                if (title.equals(SharedPrefs.getString(this.context, "PN_Claims", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, "PN_TravelRequest", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, "PN_TravelExpense", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, "PN_BenefitsRegistration", "").replaceAll("%20", " ")) || title.equals(URLDecoder.decode(SharedPrefs.getString(this.context, "PN_TimeOffAttendance", ""), "UTF-8")) || title.equals(SharedPrefs.getString(this.context, "PN_Club_Membership", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, "PN_Whats_New", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, "PN_Announcements", "").replaceAll("%20", " ")) || title.equals(SharedPrefs.getString(this.context, ApiConstants.PREF_PN_PAYSLIP, "").replaceAll("%20", " ")) || title.equals(ApiConstants.PN_SCH_APRAISAL) || title.equals(ApiConstants.PN_CMPPL_APRAISAL) || title.equals(ApiConstants.PN_HRCDERA_APRAISAL) || title.equals(ApiConstants.PN_HRCDERB_APRAISAL) || title.equalsIgnoreCase(this.context.getString(R.string.str_pr_approval_noti)) || !maNewValue.equals("") || title.equals("Invoice Approval") || title.equals("PR Approval") || title.equals("PO Approval") || title.equals(SharedPrefs.getString(this.context, "PN_Policies", "").replaceAll("%20", " "))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (viewHolder.titleText.getCurrentTextColor() == this.context.getColor(R.color.colorButtonGreen)) {
                            viewHolder.actionText.setVisibility(View.VISIBLE);
                        }
                    } else if (viewHolder.titleText.getCurrentTextColor() == this.context.getResources().getColor(R.color.colorButtonGreen)) {
                        viewHolder.actionText.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.actionText.setVisibility(View.GONE);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.messageText.setMaxLines(2);
            viewHolder.expandIcon.setImageResource(R.drawable.ic_notification_collapsed);
            viewHolder.actionText.setVisibility(View.GONE);
        }
        // Tapping a card with a visible icon makes it the selected card and rebinds both the old
        // and the new row. notifyItemChanged only schedules a rebind, so the icon still shows its
        // old drawable at the check below. A collapsed card therefore stays selected, while
        // tapping the expanded card collapses it at once and resets selectedPosition to -1, so the
        // scheduled rebind keeps it collapsed.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.expandIcon.getVisibility() == View.VISIBLE) {
                    if (PendingNotificationAdapter.this.selectedPosition >= 0) {
                        PendingNotificationAdapter.this.notifyItemChanged(PendingNotificationAdapter.this.selectedPosition);
                    }
                    PendingNotificationAdapter.this.selectedPosition = viewHolder.getAdapterPosition();
                    PendingNotificationAdapter.this.notifyItemChanged(PendingNotificationAdapter.this.selectedPosition);
                }
                // ConstantState equality tells whether the icon currently shows the expanded
                // drawable.
                if (viewHolder.expandIcon.getDrawable().getConstantState() == PendingNotificationAdapter.this.context.getResources().getDrawable(R.drawable.ic_notification_expanded).getConstantState()) {
                    viewHolder.messageText.setMaxLines(2);
                    viewHolder.expandIcon.setImageResource(R.drawable.ic_notification_collapsed);
                    viewHolder.actionText.setVisibility(View.GONE);
                    PendingNotificationAdapter.this.selectedPosition = -1;
                }
            }
        });
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe panel under the bind-time position key before reporting the
                // tap.
                PendingNotificationAdapter.this.swipeHelper.closeLayout(String.valueOf(position));
                // Share passes the position as text, delete passes an empty string, and the action
                // link passes the title text. All three also pass the adapter position.
                PendingNotificationAdapter.this.clickListener.onItemAction(view, String.valueOf(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PendingNotificationAdapter.this.swipeHelper.closeLayout(String.valueOf(position));
                PendingNotificationAdapter.this.clickListener.onItemAction(view, "", viewHolder.getAdapterPosition());
            }
        });
        viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the action tap with the title text as shown on the card.
                PendingNotificationAdapter.this.clickListener.onItemAction(view, viewHolder.titleText.getText().toString(), viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but does not attach; RecyclerView attaches
        // the view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_pending_notification, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is kept by reference, so changes the
        // caller makes to it show here after a notify call.
        return this.notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the same position
        // and each new position inflates a fresh card.
        return position;
    }
}
