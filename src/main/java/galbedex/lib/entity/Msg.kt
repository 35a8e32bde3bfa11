package galbedex.lib.entity

/** A message; extras is a JSON string whose keys depend on type (1 request, 3 refused, 4 help, 8 friend deleted). */
data class Msg(var id: Int = 0, var type: Int = 0, var time: Long = 0, var extras: String? = null)
