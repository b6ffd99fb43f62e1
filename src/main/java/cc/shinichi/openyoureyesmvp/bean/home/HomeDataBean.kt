/*
 * Holds one page of home feed data, read from JSON through the Gson field names and made
 * Parcelable so it can be handed between Android components. The Parcel constructor and
 * writeToParcel must handle the fields in the same order: item list, count, total, nextPageUrl,
 * then adExist. Each nullable non-string field is preceded by a 1 or 0 presence flag. Each list
 * element is written and read by Item's own parcel methods.
 */
package cc.shinichi.openyoureyesmvp.bean.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeDataBean(
    @SerializedName("itemList")
    val itemList: List<Item?>? = listOf(),
    @SerializedName("count")
    val count: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("nextPageUrl")
    val nextPageUrl: String? = "",
    @SerializedName("adExist")
    val adExist: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            ArrayList<Item?>().apply {
                val size=parcel.readInt()
                for (i in 0 until size) {
                    // Null elements are kept in place, so indices survive the round trip; for
                    // example, [a, null] is written as 1, 2, 1, <a>, 0.
                    add((if (parcel.readInt() != 0) Item.CREATOR.createFromParcel(parcel) else null))
                }
            }
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any change to this write order must be mirrored in the constructor, or every later field
        // is read from the wrong slot.
        itemList.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    if (it != null) {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }
        count.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        total.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        // writeString can write a null directly, so this field has no presence flag and readString
        // restores it as is.
        parcel.writeString(nextPageUrl)
        adExist.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    /**
     * Android looks up the Parcelable creator through the static field named CREATOR, which this
     * named companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<HomeDataBean> {
        override fun createFromParcel(parcel: Parcel): HomeDataBean {
            return HomeDataBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeDataBean?> {
            return arrayOfNulls(size)
        }
    }

}
