package billing

/** The editor's billing helper; the editor makes one lazily and calls none of its members. */
class BillingHelper
