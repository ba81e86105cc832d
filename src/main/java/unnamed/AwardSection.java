package unnamed;

import com.torvirel.meconnect.REWARDS.model.AwardGivenModel;

import java.util.List;

/**
 * The awards given of one kind (Direct, Other or Reverted), as the spinner of the awards-given
 * screen picks them.
 */
public class AwardSection {
    public String title;
    public List<AwardGivenModel> awards;

    public AwardSection(String title, List<AwardGivenModel> awards) {
        this.title = title;
        this.awards = awards;
    }

    public String getTitle() {
        return title;
    }

    public List<AwardGivenModel> getAwards() {
        return awards;
    }
}
