/*
 * Pairs a project name with its list of host strings, with no logic.
 */
package com.bralevio.v2.model;

import java.util.List;

public class HostEntity {
    public String project;
    public List<String> hosts;
}
