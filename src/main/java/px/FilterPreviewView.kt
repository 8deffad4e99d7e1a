package px

/** The layer view, under the name the layer layout and adjust menu use. */
typealias FilterPreviewView = preview.FilterPreviewView
