/*
 * Holds one set of slot values and compares them by value, using Kotlin runtime helpers for null
 * checks and comparisons. The constructor null-checks the four reference fields that must be
 * present, and getters expose all eight fields. equals, hashCode and toString each cover the same
 * eight fields in declaration order, so two instances built from equal arguments compare equal and
 * hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class DateSlots {
    public String vaccineName;
    public int ageReq;
    public final String siteName;
    public String address;
    public int availability;
    /**
     * The two dose capacities are boxed Integers that the constructor does not check, so either
     * may be null; equals and hashCode treat null as an ordinary value.
     */
    public final Integer availableCapacityDose1;
    public final Integer availableCapacityDose2;
    public List<String> sessions;

    public DateSlots(String vaccineName, int ageReq, String siteName, String address, int availability, Integer availableCapacityDose1, Integer availableCapacityDose2, List<String> sessions) {
        // Each check throws when its argument is null, naming the parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(vaccineName, "vaccineName");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        this.vaccineName = vaccineName;
        this.ageReq = ageReq;
        this.siteName = siteName;
        this.address = address;
        this.availability = availability;
        this.availableCapacityDose1 = availableCapacityDose1;
        this.availableCapacityDose2 = availableCapacityDose2;
        this.sessions = sessions;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getAgeReq() {
        return this.ageReq;
    }

    public final int getAvailability() {
        return this.availability;
    }

    public final Integer getAvailableCapacityDose1() {
        return this.availableCapacityDose1;
    }

    public final Integer getAvailableCapacityDose2() {
        return this.availableCapacityDose2;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise only another DateSlots with every field equal
        // matches, and areEqual counts two nulls as equal, so null dose capacities on both sides
        // still match.
        if (this != obj) {
            if (obj instanceof DateSlots) {
                DateSlots other = (DateSlots) obj;
                if (Intrinsics.areEqual(this.vaccineName, other.vaccineName) && this.ageReq == other.ageReq && Intrinsics.areEqual(this.siteName, other.siteName) && Intrinsics.areEqual(this.address, other.address) && this.availability == other.availability && Intrinsics.areEqual(this.availableCapacityDose1, other.availableCapacityDose1) && Intrinsics.areEqual(this.availableCapacityDose2, other.availableCapacityDose2) && Intrinsics.areEqual(this.sessions, other.sessions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<String> getSessions() {
        return this.sessions;
    }

    public final String getSiteName() {
        return this.siteName;
    }

    public final String getVaccineName() {
        return this.vaccineName;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with null contributing
        // 0 and int overflow wrapping. For example, a vaccine hash of 1 and an ageReq of 18 give
        // (1 * 31 + 18) * 31 = 1519 before the site hash is added. Every field that equals
        // compares is included here, so equal instances hash alike.
        String vaccine = this.vaccineName;
        int sessionsHash = 0;
        int vaccineHash = vaccine != null ? vaccine.hashCode() : 0;
        int result = ((vaccineHash * 31) + this.ageReq) * 31;
        String site = this.siteName;
        int siteResult = (result + (site != null ? site.hashCode() : 0)) * 31;
        String addr = this.address;
        int addressResult = (((siteResult + (addr != null ? addr.hashCode() : 0)) * 31) + this.availability) * 31;
        Integer dose1 = this.availableCapacityDose1;
        int dose1Result = (addressResult + (dose1 != null ? dose1.hashCode() : 0)) * 31;
        Integer dose2 = this.availableCapacityDose2;
        int dose2Result = (dose1Result + (dose2 != null ? dose2.hashCode() : 0)) * 31;
        List<String> list = this.sessions;
        if (list != null) {
            sessionsHash = list.hashCode();
        }
        return dose2Result + sessionsHash;
    }

    @Override
    public String toString() {
        // The dose fields are printed under snake_case labels, unlike the other labels.
        return "DateSlots(vaccineName=" + this.vaccineName + ", ageReq=" + this.ageReq + ", siteName=" + this.siteName + ", address=" + this.address + ", availability=" + this.availability + ", available_capacity_dose1=" + this.availableCapacityDose1 + ", available_capacity_dose2=" + this.availableCapacityDose2 + ", sessions=" + this.sessions + ")";
    }
}
