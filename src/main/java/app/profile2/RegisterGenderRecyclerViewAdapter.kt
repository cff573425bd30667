/*
 * Binds profile items into two row kinds: a gender row with male and female toggles, and a plain
 * title/value row for everything else. Each click is published on itemClicks as a ProfileItem.
 * Plain rows emit the bound item taken from the row's tag, while the gender toggles emit a copy
 * whose value is the chosen gender. The fragment subscribes to that stream and does the saving;
 * the adapter reads UserRepo only to show which gender is already stored.
 */
package app.profile2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradeto.R
import com.dradeto.model.ProfileItem
import com.dradeto.model.ProfileItemType
import app.repository.UserRepo

import io.reactivex.subjects.BehaviorSubject

// UserRepo's members are on its Java Companion, which Kotlin reaches only as a value of its type.
private val userRepo: UserRepo.Companion = UserRepo.Companion

class RegisterGenderRecyclerViewAdapter(val mValues: List<ProfileItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * A BehaviorSubject also replays its most recent click to any new subscriber.
     */
    val itemClicks: BehaviorSubject<ProfileItem> = BehaviorSubject.create()
    val clickListener = View.OnClickListener { v -> onItemClick(v) }

    private fun onItemClick(view: View) {
        // The tag is the item set during binding, so the click maps to whatever the recycled row
        // currently shows.
        val item = view.tag as ProfileItem
        itemClicks.onNext(item)
    }
    override fun getItemCount(): Int = mValues.size

    override fun getItemViewType(position: Int): Int {
        // View type 1 marks the gender row and 0 every other row; onCreateViewHolder uses the same
        // numbers to choose the layout.
        return if (mValues[position].type == ProfileItemType.Gender ) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = mValues[position]
        when (holder) {
            is ProfileItemViewHolder -> {
                holder.run {
                    numberText.text = item.title
                    contentText.text = item.value
                    holder.mView.tag = item
                    holder.mView.setOnClickListener(clickListener)
                }
            }
            is GenderViewHolder -> {
                holder.maleLayout.setOnClickListener { onMaleClick(holder.maleLayout, holder, item, it)}
                holder.femaleLayout.setOnClickListener { onFemaleClick(holder.femaleLayout, holder, item, it) }

                // A stored gender that matches neither Male nor Female, or no stored gender,
                // leaves both toggles as they are.
                userRepo.getCurrentUser()?.gender?.let {
                    if (it == UserRepo.Gender.Male.value) {
                        holder.maleLayout.isSelected = true;
                        holder.femaleLayout.isSelected = false;
                    } else if (it == UserRepo.Gender.Female.value) {
                        holder.maleLayout.isSelected = false;
                        holder.femaleLayout.isSelected = true;
                    }
                }
            }
        }
    }

    private fun onMaleClick(maleLayout: LinearLayout, holder: RecyclerView.ViewHolder, item : ProfileItem, view : View) {
        // The toggles are updated here at once, because the list item itself is not changed and
        // the row is not rebound.
        maleLayout.isSelected = true
        (holder as GenderViewHolder).femaleLayout.isSelected = false
        // A new item is emitted instead of mutating the list entry, so the fragment receives the
        // chosen gender as the item's value.
        itemClicks.onNext(ProfileItem.copyWithDefaults(item, item.type, item.title, UserRepo.Gender.Male.value, "", 8, null))
    }

    private fun onFemaleClick(femaleLayout: LinearLayout, holder: RecyclerView.ViewHolder, item : ProfileItem, view : View) {
        femaleLayout.isSelected = true
        (holder as GenderViewHolder).maleLayout.isSelected = false
        itemClicks.onNext(ProfileItem.copyWithDefaults(item, item.type, item.title, UserRepo.Gender.Female.value, "", 8, null))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.register_gender_item, parent, false)
            GenderViewHolder(binding)
        } else {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.profile_simple_item, parent, false)
            ProfileItemViewHolder(binding)
        }
    }



    inner class GenderViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val maleLayout = mView.findViewById<LinearLayout>(R.id.male_layout)
        val femaleLayout = mView.findViewById<LinearLayout>(R.id.female_layout)
    }

    inner class ProfileItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val numberText = mView.findViewById<TextView>(R.id.item_number)
        val contentText = mView.findViewById<TextView>(R.id.content)

        override fun toString(): String {
            return super.toString() + " '" + contentText.text + "'"
        }
    }

}
