/*
 * Keeps the generic type List<PassportTemplate> as a Gson TypeToken, so parsing does not lose it
 * to erasure.
 */
package app.config2

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.norvitra.data.PassportTemplate

internal class PassportTemplateListType : TypeToken<List<PassportTemplate>>()
