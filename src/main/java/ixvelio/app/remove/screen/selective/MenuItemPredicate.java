package ixvelio.app.remove.screen.selective;

import java.util.function.Predicate;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.MainMenuItemModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController;

/**
 * One Predicate class covers three menu checks, selected by kind.
 */
public final class MenuItemPredicate implements Predicate {
    // Selects which of the merged predicate bodies runs.
    public final int kind;
    public final wn.l_2 function;

    public MenuItemPredicate(int i, wn.l_2 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        int i3 = this.kind;
        wn.l_2 function1 = this.function;
        // Kind 0 calls the function as an ItemFilterFunction, kind 1 checks visibility, and any
        // other kind checks enablement. A function of the wrong type fails the cast.
        switch (i3) {
            case 0:
                return ((Boolean) ((ItemFilterFunction) function1).invoke(obj)).booleanValue();
            case 1:
                return EditorMainMenuEpoxyController.isItemVisible((MainMenuItemModel) function1, obj);
            default:
                return EditorMainMenuEpoxyController.isItemEnabled((MainMenuItemModel) function1, obj);
        }
    }
}
