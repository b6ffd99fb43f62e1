/*
 * Describes one feed entry with a type, a nested Data payload, an id, an adIndex and a dataType
 * string. Gson fills it from JSON, and Parcelable lets it travel inside HomeDataBean's item list.
 * The constructor reads fields in the same order that writeToParcel writes them, and the nested
 * Data is handled by Data's own parcel methods.
 */
package cc.shinichi.openyoureyesmvp.bean.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("adIndex")
    val adIndex: Int? = 0,
    @SerializedName("dataType")
    var dataType: String = ""
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      if (parcel.readInt() != 0) parcel.readInt() else null,
      parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    data.let {
      if (it != null) {
        parcel.writeInt(1)
        it.writeToParcel(parcel, 0)
      } else {
        parcel.writeInt(0)
      }
    }
    id.let {
      if (it != null) {
        parcel.writeInt(1)
        parcel.writeInt(it)
      } else {
        parcel.writeInt(0)
      }
    }
    adIndex.let {
      if (it != null) {
        parcel.writeInt(1)
        parcel.writeInt(it)
      } else {
        parcel.writeInt(0)
      }
    }
    // dataType is written last, which matches the constructor's final read.
    parcel.writeString(dataType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Item> {
    override fun createFromParcel(parcel: Parcel): Item {
      return Item(parcel)
    }

    override fun newArray(size: Int): Array<Item?> {
      return arrayOfNulls(size)
    }
  }


}
