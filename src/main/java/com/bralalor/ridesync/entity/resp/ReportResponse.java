/*
 * Driving report summary for one vehicle: totals and averages for time, speed and mileage, a
 * description, a percentage and a list of per-day Report rows. It is Parcelable: writeToParcel
 * emits the fields in a fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. The nested Report rows hold their figures as strings and travel
 * inside the parcel through Java serialization, because Report is Serializable rather than
 * Parcelable.
 */
package com.bralalor.ridesync.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportResponse implements Parcelable {
    private int average_seconds;
    private double max_speed;
    private double average_speed;
    private int total_seconds;
    private double average_mileage;
    private double total_mileage;
    private int vehicle_id;
    /**
     * May be null when built through the no-arg constructor and never set; after a Parcel round
     * trip it is never null.
     */
    private List<Report> vehicle_report;
    private String visualization_des;
    private float percent;

    /**
     * Lets a JSON decoder or caller create an empty instance; every numeric field starts at 0 and
     * the references at null.
     */
    public ReportResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: any field added, removed or moved here
        // must be changed identically in the Parcel constructor, or every later value is read from
        // the wrong position.
        dest.writeInt(this.average_seconds);
        dest.writeDouble(this.max_speed);
        dest.writeDouble(this.average_speed);
        dest.writeInt(this.total_seconds);
        dest.writeDouble(this.average_mileage);
        dest.writeDouble(this.total_mileage);
        dest.writeInt(this.vehicle_id);
        // writeList stores each Report through Java serialization because Report is Serializable;
        // a null list is written as a length of -1.
        dest.writeList(this.vehicle_report);
        dest.writeString(this.visualization_des);
        dest.writeFloat(this.percent);
    }

    protected ReportResponse(Parcel in) {
        this.average_seconds = in.readInt();
        this.max_speed = in.readDouble();
        this.average_speed = in.readDouble();
        this.total_seconds = in.readInt();
        this.average_mileage = in.readDouble();
        this.total_mileage = in.readDouble();
        this.vehicle_id = in.readInt();
        // A fresh list is needed because readList appends into the list it is given; with a
        // written length of -1 nothing is read, so a null list comes back empty rather than null.
        this.vehicle_report = new ArrayList<Report>();
        // Report's class loader is passed so the serialized rows resolve to the Report class when
        // read back.
        in.readList(this.vehicle_report, Report.class.getClassLoader());
        this.visualization_des = in.readString();
        this.percent = in.readFloat();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<ReportResponse> CREATOR = new Parcelable.Creator<ReportResponse>() {
        @Override
        public ReportResponse createFromParcel(Parcel source) {
            return new ReportResponse(source);
        }

        @Override
        public ReportResponse[] newArray(int size) {
            return new ReportResponse[size];
        }
    };

    public double getAverage_mileage() {
        return this.average_mileage;
    }

    public int getAverage_seconds() {
        return this.average_seconds;
    }

    public double getAverage_speed() {
        return this.average_speed;
    }

    public double getMax_speed() {
        return this.max_speed;
    }

    public float getPercent() {
        return this.percent;
    }

    public double getTotal_mileage() {
        return this.total_mileage;
    }

    /**
     * Returns the int field widened to long, so the value always lies within int range; the setter
     * still takes an int.
     */
    public long getTotal_seconds() {
        return this.total_seconds;
    }

    public int getVehicle_id() {
        return this.vehicle_id;
    }

    public List<Report> getVehicle_report() {
        return this.vehicle_report;
    }

    public String getVisualization_des() {
        return this.visualization_des;
    }

    public void setAverage_mileage(double average_mileage) {
        this.average_mileage = average_mileage;
    }

    public void setAverage_seconds(int average_seconds) {
        this.average_seconds = average_seconds;
    }

    public void setAverage_speed(double average_speed) {
        this.average_speed = average_speed;
    }

    public void setMax_speed(double max_speed) {
        this.max_speed = max_speed;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setTotal_mileage(double total_mileage) {
        this.total_mileage = total_mileage;
    }

    public void setTotal_seconds(int total_seconds) {
        this.total_seconds = total_seconds;
    }

    public void setVehicle_id(int vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_report(List<Report> vehicle_report) {
        this.vehicle_report = vehicle_report;
    }

    public void setVisualization_des(String visualization_des) {
        this.visualization_des = visualization_des;
    }

    /**
     * One per-day row. Every figure, including the date, is a String, so callers parse it before
     * any arithmetic and must handle null or non-numeric text.
     */
    public static class Report implements Serializable {
        private String average_speed;
        private String danger_driver_score;
        private String drive_seconds;
        private String intraday_date;
        private String intraday_mileage;
        private String max_speed;
        private String rapid_acceleration;
        private String rapid_deceleration;
        private String rapid_turn;

        public String getAverage_speed() {
            return this.average_speed;
        }

        public String getDanger_driver_score() {
            return this.danger_driver_score;
        }

        public String getDrive_seconds() {
            return this.drive_seconds;
        }

        public String getIntraday_date() {
            return this.intraday_date;
        }

        public String getIntraday_mileage() {
            return this.intraday_mileage;
        }

        public String getMax_speed() {
            return this.max_speed;
        }

        public String getRapid_acceleration() {
            return this.rapid_acceleration;
        }

        public String getRapid_deceleration() {
            return this.rapid_deceleration;
        }

        public String getRapid_turn() {
            return this.rapid_turn;
        }

        /**
         * Setters here store the text unchanged, with no parsing, trimming or range check.
         */
        public void setAverage_speed(String average_speed) {
            this.average_speed = average_speed;
        }

        public void setDanger_driver_score(String danger_driver_score) {
            this.danger_driver_score = danger_driver_score;
        }

        public void setDrive_seconds(String drive_seconds) {
            this.drive_seconds = drive_seconds;
        }

        public void setIntraday_date(String intraday_date) {
            this.intraday_date = intraday_date;
        }

        public void setIntraday_mileage(String intraday_mileage) {
            this.intraday_mileage = intraday_mileage;
        }

        public void setMax_speed(String max_speed) {
            this.max_speed = max_speed;
        }

        public void setRapid_acceleration(String rapid_acceleration) {
            this.rapid_acceleration = rapid_acceleration;
        }

        public void setRapid_deceleration(String rapid_deceleration) {
            this.rapid_deceleration = rapid_deceleration;
        }

        public void setRapid_turn(String rapid_turn) {
            this.rapid_turn = rapid_turn;
        }
    }
}
