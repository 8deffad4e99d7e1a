package graphic

/** The view that graphic items report to (their container, EditorGraphicView). */
interface GraphicListener
