package cc.shinichi.openyoureyesmvp.bean.home

import android.os.Parcel
import android.os.Parcelable

/**
 * The content of a home feed Item. No field of it is read yet, so it writes nothing to a Parcel.
 */
class Data() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
