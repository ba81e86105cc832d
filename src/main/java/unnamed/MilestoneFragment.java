/*
 * Shows two expandable sections, a journey list and a notifications list, filled from two XML feed
 * requests. Each time the fragment resumes while marked visible, it looks up its views and sends
 * the journey request. onFirstResponse parses that reply into journeyList and then sends the
 * notifications request, whose reply onSecondResponse parses into notificationList. Parsing turns
 * every m:properties element into a model object, and the resulting adapters are attached to the
 * recyclers on the UI thread. Tapping either card opens its section and closes the other.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.milestones.model.MyJourneyModel;
import com.torvirel.meconnect.milestones.model.UpcomingNotificationModel;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MilestoneFragment extends Fragment implements ResponseListener<String>
{
    public View rootView;
    public CardView journeyCard, notificationCard;
    public ExpandableLayout journeyLayout, notificationLayout;

    public ArrayList<MyJourneyModel> journeyList;
    /**
     * journeyItem and notificationItem are reassigned for every parsed record and end up holding
     * the last one.
     */
    public MyJourneyModel journeyItem;
    public JourneyAdapter journeyAdapter;
    public ArrayList<UpcomingNotificationModel> notificationList;
    public UpcomingNotificationModel notificationItem;
    public NotificationAdapter notificationAdapter;

    public RecyclerView notificationRecycler,journeyRecycler;

    public MilestoneFragment() {
        // Required empty public constructor
    }

    public static MilestoneFragment newInstance() {
        return new MilestoneFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates the layout; view lookup waits for bindViews, which needs rootView to be
        // set.
        rootView = inflater.inflate(R.layout.milestone_fragment, container, false);
        // Keeps the soft keyboard hidden for the whole hosting window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // A resume while the fragment is not marked visible does nothing, so a hidden page sends
        // no request.
        if (!getUserVisibleHint())
        {
            return;
        }
        // Views are looked up again and the journey request is resent on every visible resume, so
        // returning to the page reloads both lists.
        bindViews();
        requestJourney();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after the view exists triggers the same rebind and reload as a resume.
        // Before onCreateView has run, rootView is null and nothing happens.
        if (isVisibleToUser && rootView != null) {
            onResume();
        }
    }
    @TargetApi(Build.VERSION_CODES.N)
    public final void requestJourney()
    {
        // Sends the journey request, tagged "1"; the notification request, tagged "2", follows
        // from onFirstResponse.
        requestDataFor("https://qaapps.example/sap/opu/odata/sap/ZHR_MILESTONE_SRV/ET_MYMILESTONESet?sap-client=100","1");
    }
    public void bindViews() {
        try {
            journeyCard = (CardView) rootView.findViewById(R.id.myjourney_cardview);
            notificationCard = (CardView) rootView.findViewById(R.id.notification_cardview);

            journeyLayout = (ExpandableLayout) rootView.findViewById(R.id.journry_layout);
            notificationLayout = (ExpandableLayout) rootView.findViewById(R.id.notification_layout);

            // Opening one section closes the other
            journeyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the journey card while its section is open switches to
                    // notifications; while it is closed, journeys open and notifications close.
                    if (journeyLayout.isExpanded()) {
                        journeyLayout.collapse();
                        notificationLayout.expand();
                    } else {
                        journeyLayout.expand();
                        notificationLayout.collapse();
                    }
                }
            });
            notificationCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the journey card: an open notification section hands over to
                    // journeys, and a closed one opens while journeys close.
                    if (notificationLayout.isExpanded()) {
                        journeyLayout.expand();
                        notificationLayout.collapse();
                    } else {
                        journeyLayout.collapse();
                        notificationLayout.expand();
                    }
                }
            });



            // The recyclers are only stored here; adapters are set later, once a response has been
            // parsed.
            notificationRecycler= rootView.findViewById(R.id.recyclerview_notification);
            journeyRecycler= rootView.findViewById(R.id.recyclerview_journey);


        } catch (Exception ex) {
            // Any failure in the lookups is printed, and fields not yet assigned keep their
            // previous values.
            ex.printStackTrace();
        }

    }
    public final void requestDataFor(String link, String what)
    {
        // The task receives the activity, this fragment as its response listener, login
        // credentials, the link and the request tag.
        SecureHttpTask l_task = new SecureHttpTask(getActivity(), this, "USERNAME_PLACEHOLDER",
                "PASSWORD_PLACEHOLDER", link, what);
        // The link is also passed as the task's single execute argument.
        l_task.execute(new String[]{link});
    }
    @Override
    public void onThirdResponse(String reqType)
    {

    }
    @Override
    public void onFourthResponse(String reqType)
    {

    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onFirstResponse(String response)
    {
        Log.e("a", response);
        if (response.equals("") && response.equals(null))
            return;

        // The notifications request starts only after the journey response has been parsed. On
        // this path the two requests therefore never overlap. Nothing is parsed or posted once the
        // fragment has lost its activity.
        final FragmentActivity activity = getActivity();
        if (activity == null)
            return;
        parseJourney(response);

        // Posted to the UI thread so the next request starts from there.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                requestDataFor("https://qaapps.example/sap/opu/odata/sap/ZHR_MILESTONE_SRV/ET_NOTIFICATIONSet?sap-client=100", "2");
            }
        });
    }

    @Override
    public void onSecondResponse(String response)
    {
        if (response.equals("") && response.equals(null))
            return;

        XmlParser2 parser = new XmlParser2();
        // The whole response is parsed into a DOM before the content checks below decide what to
        // do with it.
        Document doc = parser.parse(response);

        // Only a response containing at least one "<entry" is turned into rows. The checks below
        // run in order, so a response with entries never reaches the error branches.
        if (response.contains("<entry"))
        {
            notificationList = new ArrayList<>();

            // Each m:properties element holds one notification's fields, read by their d: tag
            // names.
            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0)
            {
                for (int i = 0; i < nodes.getLength(); ++i)
                {
                    Element pNode = (Element) nodes.item(i);

                    notificationItem = new UpcomingNotificationModel();

                    // Every value is trimmed, so surrounding whitespace in the XML never reaches
                    // the model.
                    notificationItem.setZflag(parser.getValue(pNode, "d:Zflag").trim());
                    notificationItem.setAmount(parser.getValue(pNode, "d:Amount").trim());
                    notificationItem.setDescription(parser.getValue(pNode, "d:Description").trim());
                    notificationItem.setMileStoneDate(parser.getValue(pNode, "d:MilestoneDate").trim());
                    notificationItem.setzDays(parser.getValue(pNode, "d:Zdays").trim());
                    notificationItem.setMileStoneYear(parser.getValue(pNode, "d:MilestoneYear").trim());
                    notificationItem.setDepartment(parser.getValue(pNode, "d:Department").trim());

                    // A fresh model is created for each record, so the list holds distinct objects
                    // even though notificationItem is shared.
                    notificationList.add(notificationItem);
                }

                try
                {
                    // The adapter is created and attached on the UI thread. If the fragment has
                    // lost its activity, the resulting exception is caught and printed, and the
                    // list is not shown.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            if (notificationList.size() > 0)
                            {
                                notificationAdapter = new NotificationAdapter(getActivity(), notificationList);
                                notificationRecycler.setNestedScrollingEnabled(false);
                                notificationRecycler.setAdapter(notificationAdapter);
                            }

                        }
                    });
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else if (response.equals(""))
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                }
            });
        }
        else if (response.contains("<error"))
        {
            // This branch checks for a detached fragment before posting, and the message uses the
            // captured activity.
            final FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // An error reply shows the internal server error message instead of any rows.
                    CustomData.showMessage(activity, activity.getString(R.string.internal_server_error));
                }
            });
        }
        else if (response.contains("<entry") || !response.contains("<feed"))
        {
            // Responses with entries were handled first, so this return is reached by any response
            // without "<feed".
            return;
        }
        else
        {
            // Reached by a feed with no entries; nothing on screen changes.
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                }
            });
        }
    }

    /**
     * Same parsing scheme as onSecondResponse, but for the journey feed: eight fields per
     * m:properties record go into a MyJourneyModel, then journeyRecycler gets a JourneyAdapter.
     */
    public final void parseJourney(String response)
    {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(response);
        if (response.contains("<entry"))
        {
            journeyList = new ArrayList<>();

            NodeList nodes = doc.getElementsByTagName("m:properties");

            if (nodes.getLength() > 0)
            {
                for (int i = 0; i < nodes.getLength(); ++i)
                {
                    Element pNode = (Element) nodes.item(i);

                    journeyItem = new MyJourneyModel();
                    journeyItem.setClaimFlag(parser.getValue(pNode, "d:ClaimFlag").trim());
                    journeyItem.setClaimText(parser.getValue(pNode, "d:ClaimText").trim());
                    journeyItem.setDescription(parser.getValue(pNode, "d:Description").trim());
                    journeyItem.setHodComments(parser.getValue(pNode, "d:HodComments").trim());
                    journeyItem.setMileStoneDate(parser.getValue(pNode, "d:MilestoneDate").trim());
                    journeyItem.setMileStoneYear(parser.getValue(pNode, "d:MilestoneYear").trim());
                    journeyItem.setAmount(parser.getValue(pNode, "d:Amount").trim());
                    journeyItem.setRedeemtype(parser.getValue(pNode, "d:RedeemedType").trim());

                    journeyList.add(journeyItem);
                }
                try
                {
                    // Runs on the UI thread because the recycler's adapter is replaced here.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (journeyList.size() > 0)
                            {
                                journeyAdapter = new JourneyAdapter(getActivity(), journeyList);
                                journeyRecycler.setNestedScrollingEnabled(false);
                                journeyRecycler.setAdapter(journeyAdapter);
                            }

                        }
                    });
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else if (response.equals(""))
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                }
            });
        }
        else if (response.contains("<error"))
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Shows the internal server error message, looking up the activity only when
                    // the task runs.
                    CustomData.showMessage(getActivity(), getString(R.string.internal_server_error));


                }
            });
        }
        else if (response.contains("<entry") || !response.contains("<feed"))
        {
            // Any response without "<feed" ends here with nothing shown.
            return;
        }
        else
        {
            // A feed with no entries changes nothing on screen.
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                }
            });
        }
    }
}
