/*
 * Compose measure policy that sizes its container to the largest child in each dimension and,
 * outside lookahead, writes that size into EditorHost's sizeState. Children whose parent data is
 * an enabled ParentFlag are measured first. During lookahead, the packed size of the last such
 * child is used instead of the maxima. Each of the four intrinsic queries returns the largest
 * matching intrinsic among the children, or 0 when there are none. Placement goes to AdjustItem
 * along with the placeables and the chosen width and height.
 */
package app.lib;

import app.iter.CollectionUtilsKt;
import app.iter.EmptyAlignmentLines;

import com.bumptech.glide.c_2;

import d3.IntSize;

import java.util.List;

import ui.layout.Density;
import ui.layout.IntrinsicMeasurable;
import ui.layout.MeasurePolicy;
import ui.layout.MeasureResult;
import ui.layout.MeasureScope;
import ui.layout.Placeable;

public final class SizeMeasurePolicy implements MeasurePolicy {
     /**
      * Its sizeState receives the final IntSize on every pass that is not lookahead.
      */
     public final EditorHost state;

     public SizeMeasurePolicy(EditorHost host) {
         this.state = host;
     }

     @Override
     public final int minIntrinsicWidth(Density density, List list, int i) {
         Object obj;
         Integer num;

         if (list.isEmpty()) {
             obj = null;
         } else {
             num = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).minIntrinsicWidth(i));
             int lastIndex = CollectionUtilsKt.lastIndex(list);
             // With one child this loop is skipped, and that child's value is returned.
             if (1 <= lastIndex) {
                 int i2 = 1;
                 while (true) {
                     Integer valueOf2 = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).minIntrinsicWidth(i));
                     if (valueOf2.compareTo(num) > 0) {
                         num = valueOf2;
                     }
                     if (i2 == lastIndex) {
                         break;
                     }
                     i2++;
                 }
             }
             obj = num;
         }
         num = (Integer) obj;
         return num != null ? num.intValue() : 0;
     }

     @Override
     public final MeasureResult measure(MeasureScope scope, List list, long j) {
         int i;
         int height;

         int size = list.size();
         // Indexed like list and filled in two passes, so every slot holds a placeable before
         // layout.
         Placeable[] itemPlaceables = new Placeable[size];
         int size2 = list.size();
         long placeableSize = 0;
         int itemIdx = 0;
         while (true) {
             boolean passed = false;
             if (itemIdx >= size2) {
                 break;
             }
             IntrinsicMeasurable grayscaleMeasurable = (IntrinsicMeasurable) list.get(itemIdx);
             Object modifierFlag = grayscaleMeasurable.getParentData();
             // Parent data of any other type, or none at all, counts as not flagged.
             ParentFlag flag = modifierFlag instanceof ParentFlag ? (ParentFlag) modifierFlag : null;
             if (flag != null) {
                 if ((Boolean) flag.enabled.getValue()) {
                     passed = true;
                 }
             }
             if (passed) {
                 Placeable grayscalePlaceable = grayscaleMeasurable.measure(j);
                 // Overwritten by each flagged child, so only the last flagged child counts. With
                 // no flagged child it stays 0, and lookahead lays out at 0 by 0.
                 placeableSize = c_2.a(grayscalePlaceable.width, grayscalePlaceable.height);
                 itemPlaceables[itemIdx] = grayscalePlaceable;
             }
             itemIdx++;
         }

         int size3 = list.size();
         // The second pass measures only the slots still empty, with the same constraints j, so
         // flagged children are not measured twice.
         for (int i3 = 0; i3 < size3; i3++) {
             IntrinsicMeasurable item = (IntrinsicMeasurable) list.get(i3);
             if (itemPlaceables[i3] == null) {
                 itemPlaceables[i3] = item.measure(j);
             }
         }

         boolean isLookahead = scope.isLookingAhead();

         int i2 = 0;
         if (isLookahead) {
             // The upper 32 bits of the packed value are read as the width.
             i = (int) (placeableSize >> 32);
         } else {
             Placeable placeable;
             if (size == 0) {
                 placeable = null;
             } else {
                 // The widest placeable wins, and strict < keeps the first among equals. Widths
                 // 100, 240 and 180 pick the second child, giving width 240.
                 placeable = itemPlaceables[0];
                 i2 = size - 1;
                 // A single child skips the scan, but its width is still read below because
                 // placeable stays set.
                 if (i2 == 0) {
                     i = 0;
                 } else {
                     i = 0;
                     int maxWidth = placeable != null ? placeable.width : 0;
                     for (int idx = 1; idx <= i2; idx++) {
                         Placeable p = itemPlaceables[idx];
                         int itemWidth = 0;
                         if (p != null) {
                             itemWidth = p.width;
                         }
                         if (maxWidth < itemWidth) {
                             placeable = p;
                             i = itemWidth;
                             maxWidth = i;
                         }
                     }
                 }
             }
             if (placeable != null) {
                 i = placeable.width;
             } else {
                 i = 0;
             }
         }
         boolean isLookahead2 = scope.isLookingAhead();
         Placeable placeable2;
         int maxHeight;

         if (isLookahead2) {
             // The lower 32 bits of the packed value are read as the height.
             height = (int) (placeableSize & 0xFFFFFFFFL);
         } else {
             int placeable2ints = 0;

             if (size == 0) {
                placeable2 = null;
            } else {
                // Height is chosen independently of width. With heights 50, 30 and 90 alongside
                // the widths above, the layout is 240 by 90 even though no single child has that
                // size.
                placeable2 = itemPlaceables[0];
                 int lastPlaceableIdx =  size - 1;

                 if (lastPlaceableIdx == 0) {
                     placeable2ints = 0;

                 } else {
                     placeable2ints = placeable2 != null ? placeable2.height : 0;
                     maxHeight = placeable2ints;
                    int idx = 1;

                    while (idx <= lastPlaceableIdx) {
                        Placeable placeable3 = itemPlaceables[idx];
                        int itemHeight = 0;

                        if (placeable3 != null) {
                            itemHeight = placeable3.height;
                        }

                        if (maxHeight < itemHeight) {
                            placeable2 = placeable3;
                            placeable2ints = itemHeight;
                            maxHeight = placeable2ints;
                        }
                        idx++;
                    }
                 }
            }

             if (placeable2 != null) {
                 height = placeable2.height;
             } else {
                 height = placeable2ints;
             }
         }

         // Only the final pass writes sizeState, so lookahead sizes never reach the host.
         if (!scope.isLookingAhead()) {
             this.state.sizeState.setValue(new IntSize(c_2.a(i, height)));
         }

         return scope.layout(i, height, EmptyAlignmentLines.EMPTY, new AdjustItem(itemPlaceables, this, i, height));
     }

     @Override
     public final int maxIntrinsicWidth(Density density, List list, int i) {
         Integer valueOf;
         if (list.isEmpty()) {
             valueOf = null;
         } else {
             valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).maxIntrinsicWidth(i));
             int lastIndex = CollectionUtilsKt.lastIndex(list);
             if (1 <= lastIndex) {
                 int i2 = 1;
                 while (true) {
                     Integer valueOf2 = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).maxIntrinsicWidth(i));
                     if (valueOf2.compareTo(valueOf) > 0) {
                         valueOf = valueOf2;
                     }
                     if (i2 == lastIndex) {
                         break;
                     }
                     i2++;
                 }
             }
         }
         if (valueOf != null) {
             return valueOf.intValue();
         }
         return 0;
     }

     @Override
     public final int minIntrinsicHeight(Density density, List list, int i) {
         Integer valueOf;
         if (list.isEmpty()) {
             valueOf = null;
         } else {
             valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).minIntrinsicHeight(i));
             int lastIndex = CollectionUtilsKt.lastIndex(list);
             if (1 <= lastIndex) {
                 int i2 = 1;
                 while (true) {
                     Integer valueOf2 = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).minIntrinsicHeight(i));
                     if (valueOf2.compareTo(valueOf) > 0) {
                         valueOf = valueOf2;
                     }
                     if (i2 == lastIndex) {
                         break;
                     }
                     i2++;
                 }
             }
         }
         if (valueOf != null) {
             return valueOf.intValue();
         }
         return 0;
     }

     @Override
     public final int maxIntrinsicHeight(Density density, List list, int i) {
         Integer valueOf;
         if (list.isEmpty()) {
             valueOf = null;
         } else {
             valueOf = Integer.valueOf(((IntrinsicMeasurable) list.get(0)).maxIntrinsicHeight(i));
             int lastIndex = CollectionUtilsKt.lastIndex(list);
             if (1 <= lastIndex) {
                 int i2 = 1;
                 while (true) {
                     Integer valueOf2 = Integer.valueOf(((IntrinsicMeasurable) list.get(i2)).maxIntrinsicHeight(i));
                     if (valueOf2.compareTo(valueOf) > 0) {
                         valueOf = valueOf2;
                     }
                     if (i2 == lastIndex) {
                         break;
                     }
                     i2++;
                 }
             }
         }
         if (valueOf != null) {
             return valueOf.intValue();
         }
         return 0;
     }
}
