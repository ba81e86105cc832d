/*
 * A RecyclerView adapter over a list of DateSlots. Each row shows the site, address, vaccine,
 * minimum age, total and per-dose availability, and a nested RecyclerView of that date's sessions.
 * A row whose availability is zero keeps its position but hides its card. The holder looks up its
 * views once. setDates swaps in a new list and rebinds every row.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;

import java.util.ArrayList;

public final class VaccineSlotAdapter extends RecyclerView.Adapter<VaccineSlotAdapter.SlotViewHolder> {
   /**
    * Held by reference from the constructor or setDates; item count and binding read it directly.
    */
   public ArrayList<DateSlots> dates;
   public final Context context;

   /**
    * Defers to the default, so every row shares one view type.
    */
   @Override
   public int getItemViewType(int position) {
      return super.getItemViewType(position);
   }

   /**
    * The adapter keeps the list it is given, not a copy, and this call clears the old one first.
    * Passing the list it already holds keeps its contents. Clearing also empties the list the
    * caller passed in earlier.
    */
   public final void setDates(ArrayList<DateSlots> dateList) {
      // The Kotlin intrinsic throws when dateList is null.
      Intrinsics.checkParameterIsNotNull(dateList, "dateList");
      if (this.dates != dateList) {
         this.dates.clear();
      }
      this.dates = dateList;
      // Rebinds every row, with no per-item change animations.
      this.notifyDataSetChanged();
   }

   @Override
   public VaccineSlotAdapter.SlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_center_slots, viewGroup, false);
      // Throws if inflation returned null.
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      return new VaccineSlotAdapter.SlotViewHolder(view);
   }

   @Override
   public void onBindViewHolder(VaccineSlotAdapter.SlotViewHolder viewHolder, int position) {
      Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
      // Any nonzero availability shows the row, negative values included; only exactly zero hides
      // it.
      if (this.dates.get(position).getAvailability() != 0) {
         viewHolder.getDetailSlotRowCard().setVisibility(View.VISIBLE);
         // e.g. availability 12 is shown as "12 Available".
         viewHolder.getAvailable().setText(String.valueOf(this.dates.get(position).getAvailability()) + " Available");
         viewHolder.getAvailableSlotOne()
               .setText("Dose 1: " + this.dates.get(position).getAvailableCapacityDose1());
         viewHolder.getAvailableSlotTwo()
               .setText("Dose 2: " + this.dates.get(position).getAvailableCapacityDose2());
         viewHolder.getName().setText(this.dates.get(position).getSiteName());
         viewHolder.getAddress().setText(this.dates.get(position).getAddress());
         // e.g. an age requirement of 18 is shown as "18+".
         viewHolder.getVaccineAgeCount()
               .setText(String.valueOf(this.dates.get(position).getAgeReq()) + "+");
         viewHolder.getVaccineName().setText(this.dates.get(position).getVaccineName());
         // A new SessionAdapter is built on every bind, so a recycled holder shows this row's
         // sessions and not those of the row it last held.
         viewHolder.getSessionRecyclerView().setAdapter(new SessionAdapter(this.context, this.dates.get(position).getSessions()));
      } else {
         // Texts from an earlier bind stay in place but are hidden along with the card.
         viewHolder.getDetailSlotRowCard().setVisibility(View.GONE);
      }

   }

   @Override
   public int getItemCount() {
      // Counts hidden zero-availability rows too.
      return this.dates.size();
   }

   /**
    * The list is kept as passed, not copied.
    */
   public VaccineSlotAdapter(Context context, ArrayList<DateSlots> list) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(list, "list");
      this.context = context;
      this.dates = list;
   }

   /**
    * An inner class, so each holder keeps a reference to its adapter; all views are resolved once
    * in the constructor and reused on every bind.
    */
   public final class SlotViewHolder extends RecyclerView.ViewHolder {
      public final TextView vaccineName;
      public final TextView name;
      public final TextView address;
      public final TextView vaccineAgeCount;
      public final TextView available;
      public final TextView availableSlotOne;
      public final TextView availableSlotTwo;
      public final RecyclerView sessionRecyclerView;
      public final CardView detailSlotRowCard;

      public final TextView getVaccineName() {
         return this.vaccineName;
      }

      public final TextView getName() {
         return this.name;
      }

      public final TextView getAddress() {
         return this.address;
      }

      public final TextView getVaccineAgeCount() {
         return this.vaccineAgeCount;
      }

      public final TextView getAvailable() {
         return this.available;
      }

      public final TextView getAvailableSlotOne() {
         return this.availableSlotOne;
      }

      public final TextView getAvailableSlotTwo() {
         return this.availableSlotTwo;
      }

      public final RecyclerView getSessionRecyclerView() {
         return this.sessionRecyclerView;
      }

      public final CardView getDetailSlotRowCard() {
         return this.detailSlotRowCard;
      }

      /**
       * Each lookup is checked and throws if the layout lacks that id; the casts throw if a view
       * has another type.
       */
      public SlotViewHolder(View view) {
         super(view);
         Intrinsics.checkParameterIsNotNull(view, "view");
         View child = view.findViewById(R.id.txtVaccineName);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtVaccineName)");
         this.vaccineName = (TextView) child;
         child = view.findViewById(R.id.txtName);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtName)");
         this.name = (TextView) child;
         child = view.findViewById(R.id.txtAddress);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtAddress)");
         this.address = (TextView) child;
         child = view.findViewById(R.id.txtVaccineAgeCount);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtVaccineAgeCount)");
         this.vaccineAgeCount = (TextView) child;
         child = view.findViewById(R.id.txtAvailable);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtAvailable)");
         this.available = (TextView) child;
         child = view.findViewById(R.id.txtAvailableSlotOne);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtAvailableSlotOne)");
         this.availableSlotOne = (TextView) child;
         child = view.findViewById(R.id.txtAvailableSlotTwo);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.txtAvailableSlotTwo)");
         this.availableSlotTwo = (TextView) child;
         child = view.findViewById(R.id.session_recycler_view);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.session_recycler_view)");
         this.sessionRecyclerView = (RecyclerView) child;
         child = view.findViewById(R.id.detail_slot_row_card);
         Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.detail_slot_row_card)");
         this.detailSlotRowCard = (CardView) child;
      }
   }
}
