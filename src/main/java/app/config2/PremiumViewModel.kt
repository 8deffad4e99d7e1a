package app.config2

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

/** The Gson type of the graphics' categories in remote config (ComponentFactory kind 16). */
class PremiumViewModel : TypeToken<List<ImageGraphicCategory>>()
