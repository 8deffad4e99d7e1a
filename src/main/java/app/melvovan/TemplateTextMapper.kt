/*
 * Loads the templates for one category and rewrites each concept's text and flip flags before
 * returning them.
 */
package app.melvovan

import calls.safeCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.template.Template
import texts.TextTransforms

// MARK: - TemplateTextMapper

class TemplateTextMapper(private val repository: TemplateRepository, private val categoryId: String) {
    
    /**
     * An error result is passed through, any other non-success result throws, and null templates
     * give an empty successful list.
     */
    suspend fun mapTemplates(): CustomResult<List<Template>> {
        val result = safeCall { repository.apiService.getTemplateCategories(categoryId, null) }
        
        // Ошибка возвращается без изменений
        if (result is CustomResult.Error) {
            return result
        }
        
        if (result !is CustomResult.Success) {
            throw NoWhenBranchMatchedException()
        }
        
        val data = result.data
        
        val replacedTemplates = (data.templates ?: emptyList()).map { template ->
            val replacedConcepts = template.nonNullConcepts.map { concept ->
                var newConcept = concept

                // Обработка текста
                concept.text?.let {
                    // Only concepts that have text are transformed; the others keep their text.
                    newConcept = concept.copy(text = TextTransforms.transform(concept.text))
                }

                // Обработка позиции
                newConcept = newConcept.copy(
                    position = concept.position.copy(
                        flipHorizontal = concept.isFlipHorizontal,
                        flipVertical = concept.isFlipVertical
                    )
                )

                // The flip values come from isFlipHorizontal and isFlipVertical and are written
                // into a copy of the position. That copy is built on newConcept, so the
                // transformed text is kept.
                newConcept
            }

            template.copy(concepts = replacedConcepts)
        }
        
        return CustomResult.Success(replacedTemplates)
    }
}
