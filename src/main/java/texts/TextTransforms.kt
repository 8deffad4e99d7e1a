package texts

import ixvelio.app.remove.melvovan.data.template.Text

/** Normalises a template text as it comes from the server. */
object TextTransforms {
    /** Escaped line breaks ("\\n" in the JSON text) become real ones; null stays null. */
    fun transform(text: Text?): Text? = text?.copy(text = text.text?.replace("\\n", "\n"))
}
