package app.profile2

import android.content.Context

import androidx.lifecycle.ViewModel

import com.dradeto.R
import com.dradeto.model.ProfileItem
import com.dradeto.model.ProfileItemType
import app.repository.UserRepo

// UserRepo's members are on its Java Companion, which Kotlin reaches only as a value of its type.
private val userRepo: UserRepo.Companion = UserRepo.Companion

/**
 * Rows of the gender page: gender, birthday, height, weight and target weight, with the values
 * formatted as the page formats a picked value.
 */
class RegisterGenderViewModel : ViewModel() {
    val profileItems = ArrayList<ProfileItem>()

    fun populateItems(context: Context) {
        val user = userRepo.getCurrentUser()
        profileItems.clear()
        profileItems.add(ProfileItem(ProfileItemType.Gender, context.getString(R.string.register_gender), user?.gender ?: "", ""))
        profileItems.add(ProfileItem(ProfileItemType.Birthday, context.getString(R.string.register_birthday), user?.birthday ?: "", ""))
        profileItems.add(ProfileItem(ProfileItemType.Height, context.getString(R.string.height),
            String.format("%.0f", userRepo.getHeight()), "cm"))
        profileItems.add(ProfileItem(ProfileItemType.Weight, context.getString(R.string.weight),
            String.format("%.1f", userRepo.getOriginalWeight()), "kg"))
        profileItems.add(ProfileItem(ProfileItemType.TargetWight, context.getString(R.string.target_weight),
            String.format("%.1f", userRepo.getTargetWeight()), "kg"))
    }
}
