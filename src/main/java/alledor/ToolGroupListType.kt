package alledor

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.network.model.ToolGroupResponse

/** The list type of the assistant's reply, for Gson. */
class ToolGroupListType : TypeToken<List<ToolGroupResponse>>()
