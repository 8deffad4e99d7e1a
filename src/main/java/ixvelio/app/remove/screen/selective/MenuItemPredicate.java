package ixvelio.app.remove.screen.selective;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/* waits for: MainMenuItemModel and EditorMainMenuEpoxyController.isItemVisible/isItemEnabled, which exist nowhere
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.MainMenuItemModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
*/

/**
 * One Predicate class covers three menu checks, selected by kind.
 */
public final class MenuItemPredicate implements Predicate {
    // Selects which of the merged predicate bodies runs.
    public final int kind;
    public final Function1 function;

    public MenuItemPredicate(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        int i3 = this.kind;
        Function1 function1 = this.function;
        // Kind 0 calls the function (an item filter), kind 1 checks visibility, and any
        // other kind checks enablement. A function of the wrong type fails the cast.
        switch (i3) {
            case 0:
                return ((Boolean) function1.invoke(obj)).booleanValue();
            /* waits for: MainMenuItemModel and the menu's isItemVisible/isItemEnabled (above)
            case 1:
                return EditorMainMenuEpoxyController.isItemVisible((MainMenuItemModel) function1, obj);
            default:
                return EditorMainMenuEpoxyController.isItemEnabled((MainMenuItemModel) function1, obj);
            */
            default:
                throw new IllegalArgumentException("kind " + i3);
        }
    }
}
