/*
 * Carries an index and a title through a Parcel: writeToParcel writes the index and then the
 * title, and the Parcel constructor reads them back in that same order.
 */
package com.cyrarix.mandarin.data.model

import android.os.Parcel
import android.os.Parcelable

class QuestionSpeakListBean : Parcelable {
    var index: Int
    var title: String

    constructor(index: Int, title: String) {
        this.index = index
        this.title = title
    }

    protected constructor(`in`: Parcel) {
        this.index = `in`.readInt()
        // The !! throws if the string read is null; writeToParcel never writes null here because
        // title is non-null.
        this.title = `in`.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.index)
        dest.writeString(this.title)
    }

    companion object CREATOR : Parcelable.Creator<QuestionSpeakListBean> {
        override fun createFromParcel(parcel: Parcel): QuestionSpeakListBean {
            return QuestionSpeakListBean(parcel)
        }

        override fun newArray(size: Int): Array<QuestionSpeakListBean?> {
            return arrayOfNulls(size)
        }
    }
}
