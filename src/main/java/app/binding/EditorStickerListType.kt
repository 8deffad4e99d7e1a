/*
 * Passes Gson the EditorSticker type as a TypeToken subclass.
 */
package app.binding

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.network.model.EditorSticker

class EditorStickerListType : TypeToken<EditorSticker>()
