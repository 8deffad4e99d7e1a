/*
 * Orders items for display. Order 0, which INSTANCE uses, sorts by rank with the highest first and
 * then by name. Any other order compares the keys that ItemKeys derives from ContainerItems.
 */
package sortorder;

import app.events.Delegates;

import itemkeys.ItemKeys;

import items.ContainerItem;
import items.FolderItem;
import items.GroupItem;
import items.Item;
import items.ValueItem;

import java.util.Comparator;

import plainitems.PlainItem;

import requests.Request;

public final class ItemSortComparator implements Comparator {
   public static final ItemSortComparator INSTANCE = new ItemSortComparator(0);

   public final int order;

   public ItemSortComparator(int i) {
      this.order = i;
   }

   // Higher ranks sort first; items without a parent rank above those with one.
   public static int rank(Item item) {
      // Checks run from top to bottom, so an item that matches several types takes the first rank
      // it meets.
      if (Constants.isHeader(item)) return 8;
      if (item instanceof GroupItem) return 7;
      if (item instanceof ValueItem) {
         return (((ValueItem) item).getParent() == null) ? 6 : 5;
      } else if (item instanceof FolderItem) {
         return (((FolderItem) item).getParent() == null) ? 4 : 3;
      } else if (item instanceof ContainerItem) {
         return 2;
      } else {
         return item instanceof PlainItem ? 1 : 0;
      }
   }

   @Override
   public final int compare(Object left, Object right) {
      switch(this.order) {
      case 0:
         Item first = (Item)left;
         Item second = (Item)right;
         // Subtracting the left rank from the right one puts higher ranks first: a header (8)
         // against a group (7) gives -1.
         int rankDiff = rank(second) - rank(first);
         int outcome = 0;
         Integer result;
         if(rankDiff != 0) {
            result = rankDiff;
         } else if(sortorder.Constants.hasKind(first, 4) && sortorder.Constants.hasKind(second, 4)) {
            result = 0;
         } else {
            Request firstName = first.getName();
            Request secondName = second.getName();
            int nameDiff = firstName.value.compareTo(secondName.value);
            if(nameDiff != 0) {
               result = nameDiff;
            } else {
               // Equal names also give 0.
               result = null;
            }
         }

         if(result != null) {
            outcome = result;
         }

         return outcome;
      default:
         // Both items must be ContainerItems here, or the cast throws.
         return Delegates.compareValues(ItemKeys.keyOf((ContainerItem)left).key(), ItemKeys.keyOf((ContainerItem)right).key());
      }
   }
}
