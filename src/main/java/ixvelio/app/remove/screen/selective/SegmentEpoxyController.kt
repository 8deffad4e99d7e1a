/*
 * Builds one epoxy model per segment entity and rebuilds whenever the selection, items or callback
 * change; a tap reaches callbacks through ClickDispatcher kind 17 and onItemClick.
 */
package ixvelio.app.remove.screen.selective

import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import segmentation.EntityType as SegmentType
import segmentation.SegmentEntity
import kotlin.properties.Delegates

class SegmentEpoxyController : EpoxyController() {

  var selectedItemId: SegmentType? by Delegates.observable<SegmentType?>(null) { _, _, _ -> requestModelBuild() }
  var items: List<SegmentEntity> by Delegates.observable<List<SegmentEntity>>(emptyList()) { _, _, _ -> requestModelBuild() }
  var callbacks: ((SegmentEntity) -> Unit)? by Delegates.observable<((SegmentEntity) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

  companion object {
    /** A segment's tap (ClickDispatcher kind 17). */
    fun onItemClick(controller: SegmentEpoxyController, entity: SegmentEntity, view: View?) {
      with(controller) {
        callbacks?.invoke(entity)
      }
    }
  }

  override fun buildModels() {
    items.forEach { entity ->
      val selected = selectedItemId == entity.type
      SegmentEntityItemModel().apply {
        // The id joins the type name and the entity id, keeping equal ids of different types
        // apart.
        id("${entity.type.name}_${entity.id}")
        itemSelected(selected)
        segmentEntity(entity)
        clickListener(ClickDispatcher(17, this@SegmentEpoxyController, entity))
      }.also { add(it) }
    }
  }
}
