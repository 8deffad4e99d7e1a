package app.binding

/** What applying a template needs next. */
enum class PagerFragmentEventState {
    RemoveBG,
    SelectMoreImage,
    Applied,
}
