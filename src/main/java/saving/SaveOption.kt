package saving

/** The passport maker's save choices, in the order of its "save_option" result: free or pro. */
enum class SaveOption {
    FREE,
    PRO;

    companion object {
        val options: List<SaveOption> = entries
    }
}
