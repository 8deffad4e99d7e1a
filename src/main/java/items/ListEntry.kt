package items

/** An entry of a list that MultiLambda kind 20 is handed. */
class ListEntry
