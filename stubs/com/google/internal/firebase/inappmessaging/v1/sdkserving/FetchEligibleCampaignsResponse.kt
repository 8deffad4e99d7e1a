// Stand-in for Firebase In-App Messaging's fetch response (not served): the campaigns, each with
// its trigger events and its test flag, as CallbackDispatcher kinds 26 and its accept's else read
// them. Nothing fetches campaigns here.
package com.google.internal.firebase.inappmessaging.v1.sdkserving

class FetchEligibleCampaignsResponse(val messagesList: List<ThickContent>)

class ThickContent(val triggeringConditionsList: List<TriggeringCondition>, val isTestCampaign: Boolean)

class TriggeringCondition(val event: Event)

class Event(val name: String)
