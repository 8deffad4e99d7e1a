package app.settings

/** View binding of editor_layer_layout_view; the layout's one view is read through findViewById. */
class LayerBinding
