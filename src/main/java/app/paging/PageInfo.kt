package app.paging

/** What is known of a paged list beyond the pages loaded: its whole length. */
data class PageInfo(val totalCount: Int)
