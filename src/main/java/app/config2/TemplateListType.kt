/*
 * Keeps the generic type List<Template> as a Gson TypeToken, so parsing does not lose it to
 * erasure.
 */
package app.config2

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.melvovan.data.template.Template

internal class TemplateListType : TypeToken<List<Template>>()
