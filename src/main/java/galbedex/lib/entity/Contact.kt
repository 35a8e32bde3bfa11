/*
 * A name and phone pair listed by getCallContactList; both fields are null by default.
 */
package galbedex.lib.entity

data class Contact(var name: String? = null, var phone: String? = null)
