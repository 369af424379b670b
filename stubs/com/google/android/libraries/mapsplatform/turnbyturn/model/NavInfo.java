/* Stand-in for the Google Navigation SDK turn-by-turn model (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.mapsplatform.turnbyturn.model;

/** A guidance update: the current step, the distance to it and what is left to the destination. */
public class NavInfo {
    private final StepInfo currentStep;
    private final Integer distanceToCurrentStepMeters;
    private final Integer distanceToNextDestinationMeters;
    private final Integer timeToNextDestinationSeconds;

    public NavInfo(StepInfo currentStep, Integer distanceToCurrentStepMeters, Integer distanceToNextDestinationMeters, Integer timeToNextDestinationSeconds) {
        this.currentStep = currentStep;
        this.distanceToCurrentStepMeters = distanceToCurrentStepMeters;
        this.distanceToNextDestinationMeters = distanceToNextDestinationMeters;
        this.timeToNextDestinationSeconds = timeToNextDestinationSeconds;
    }
    public StepInfo getCurrentStep() { return currentStep; }
    public Integer getDistanceToCurrentStepMeters() { return distanceToCurrentStepMeters; }
    public Integer getDistanceToNextDestinationMeters() { return distanceToNextDestinationMeters; }
    public Integer getTimeToNextDestinationSeconds() { return timeToNextDestinationSeconds; }
}
