package com.lanvalor.qingdaopijiu.Bean;

/**
 * A page of vehicles a driver holds (vehicle/vehicleList), as the fleet's list of independent
 * drivers' vehicles reads it: the same answer as {@link NewBusBean}, each record a vehicle of the
 * same shape as {@link NewCarEdit}'s.
 */
public class FleetCarBean extends NewBusBean {
}
