/*
 * Empty superclass shared by the service classes; it adds no members.
 */
package com.mj.starsignpair.service;

public class BaseService {
}
