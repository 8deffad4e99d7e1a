package ixvelio.app.remove.screen.selective

import android.view.View
import com.airbnb.epoxy.EpoxyController
import segmentation.EntityType as SegmentType
import segmentation.SegmentEntity
import kotlin.properties.Delegates

class SegmentEpoxyController : EpoxyController() {

  /**
   * Every property change requests a model rebuild.
   */
  var selectedItemId: SegmentType? by Delegates.observable<SegmentType?>(null) { _, _, _ -> requestModelBuild() }
  var items: List<SegmentEntity> by Delegates.observable<List<SegmentEntity>>(emptyList()) { _, _, _ -> requestModelBuild() }
  var callbacks: ((SegmentEntity) -> Unit)? by Delegates.observable<((SegmentEntity) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

  override fun buildModels() {
    items.forEach { entity ->
      val selected = selectedItemId == entity.type
      SegmentEntityItemModel().apply {
        // Type plus id keeps model ids unique when ids repeat across types.
        id("${entity.type.name}_${entity.id}")
        itemSelected(selected)
        segmentEntity(entity)
        clickListener(View.OnClickListener {
          callbacks?.invoke(entity)
        })
      }.also { add(it) }
    }
  }
}
