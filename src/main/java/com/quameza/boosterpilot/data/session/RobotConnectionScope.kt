/*
 * Has no members, and its private constructor blocks instantiation from outside the class.
 */
package com.quameza.boosterpilot.data.session

class RobotConnectionScope private constructor()
