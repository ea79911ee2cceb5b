/*
 * Tracks which Selectable items are checked, by view id, and keeps each view's checked flag in
 * step with the set. check adds an id and, in single selection, first unchecks the item found in
 * viewMap under the current checked id. uncheck removes an id unless the caller asks to keep the
 * last checked item. collectCheckedIds reports the checked ids in the order of a group's children.
 */
package chip.selection;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class SelectionManager<T extends Selectable<T>> {
   /**
    * Ids of checked items; in single selection, getCheckedId reports the first id from this set's
    * iterator.
    */
   public final HashSet checkedIds;
   public OnCheckedChangeListener listener;
   public boolean requireSelection;
   public boolean singleSelection;
   /**
    * Maps ids to Selectable items; check reads it to find the previously checked item.
    */
   public final HashMap viewMap;

   public SelectionManager() {
      this.viewMap = new HashMap();
      this.checkedIds = new HashSet();
   }

   public final boolean check(Selectable<T> selectable) {
      int id = selectable.getId();
      HashSet checked = this.checkedIds;
      // An id that is already checked returns false without touching other items or the view.
      if (checked.contains(id)) {
         return false;
      } else {
         // getCheckedId gives -1 unless singleSelection holds, so outside single selection nothing
         // is unchecked unless the map holds an entry under -1.
         Selectable previous = (Selectable) this.viewMap.get(this.getCheckedId());
         if (previous != null) {
            // Passing false lets the previous item be unchecked even when it is the only checked
            // one, so switching the selection is never blocked.
            this.uncheck(previous, false);
         }

         boolean added = checked.add(id);
         if (!selectable.isChecked()) {
            selectable.setChecked(true);
         }

         return added;
      }
   }

   public final ArrayList collectCheckedIds(ViewGroup group) {
      HashSet checked = new HashSet(this.checkedIds);
      ArrayList ids = new ArrayList();
      int index = 0;

      // Ids come back in child order, skipping non-Selectable children and checked ids with no
      // matching child; for children with ids 3 and 5 and checked ids {5, 9}, the result is [5].
      for (int childCount = group.getChildCount(); index < childCount; ++index) {
         View child = group.getChildAt(index);
         boolean isCheckedChild;
         if (child instanceof Selectable && checked.contains(child.getId())) {
            isCheckedChild = true;
         } else {
            isCheckedChild = false;
         }

         if (isCheckedChild) {
            ids.add(child.getId());
         }
      }

      return ids;
   }

   public final int getCheckedId() {
      int checkedId;
      // Returns -1 in multi-selection mode or when nothing is checked.
      if (this.singleSelection && !this.checkedIds.isEmpty()) {
         checkedId = ((Number) this.checkedIds.iterator().next()).intValue();
      } else {
         checkedId = -1;
      }

      return checkedId;
   }

   public final void notifyChange() {
      OnCheckedChangeListener listener = this.listener;
      if (listener != null) {
         new HashSet(this.checkedIds);
         ChipGroup chipGroup = ((com.google.android.material.chip.b_2) listener).a;
         ChipGroup.d_2 chipListener = chipGroup.j;
         if (chipListener != null) {
            chipGroup.k.collectCheckedIds(chipGroup);
            ChipGroup group = ((ChipGroup$a) chipListener).this$0;
            if (group.k.singleSelection) {
               group.getCheckedChipId();
               throw null;
            }
         }
      }

   }

   public final boolean uncheck(Selectable<T> selectable, boolean keepLastChecked) {
      int id = selectable.getId();
      HashSet checked = this.checkedIds;
      if (!checked.contains(id)) {
         return false;
      } else {
         // The last checked item stays checked when requested
         if (keepLastChecked && checked.size() == 1 && this.checkedIds.contains(id)) {
            // The view is set checked again so it matches the set, and false tells the caller that
            // nothing changed.
            selectable.setChecked(true);
            return false;
         } else {
            boolean removed = this.checkedIds.remove(id);
            // The view is only touched when its state differs, so an already unchecked view gets
            // no setChecked call.
            if (selectable.isChecked()) {
               selectable.setChecked(false);
            }

            return removed;
         }
      }
   }

   public interface OnCheckedChangeListener {
   }
}
