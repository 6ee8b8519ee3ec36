/*
 * Wraps the bodies and joints of a rider-and-bike rig loaded from a RubeScene and drives them from
 * player input. The constructor looks up each part by name, records its load-time pose for
 * resetPose, and adds a weak motor joint from the scene's start body to the head. setRearMotor,
 * setMotors and setWheelieDirection set joint motors and then cap the vehicle body's spin through
 * clampAngularVelocity, and getVehiclePosition also re-targets the start joint as a side effect.
 * After removeFromWorld every body and joint field refers to a destroyed object, so the rig must
 * not be used again.
 */
package com.syvilix;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MotorJoint;
import com.badlogic.gdx.physics.box2d.joints.MotorJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.pelbevex.rube.RubeScene;
import com.ui.layout.TextUtil;

public class BikeRig
{
  /**
   * Preference key read by getBikeColor, built once through TextUtil.prefixValue.
   */
  private static final String bikeColorKey = TextUtil.prefixValue("dG1wMzk=");

  /**
   * Torques cap what each wheel joint's motor may apply; rearMotorSpeed is the rear motor's target
   * speed in radians per second when the throttle is on.
   */
  private float rearMotorTorque = 520f;
  private float rearMotorSpeed = -81.68141f;
  private float frontMotorTorque = 510f;
  /**
   * Used by setMotors(true) only while the rear motor's target speed is 0, so a motor at speed 0
   * with this torque holds the rear wheel instead of leaving it free.
   */
  private float rearMotorIdleTorque = 350f;

  /**
   * Each body is paired with a Transform of its pose at construction, which resetPose writes back.
   */
  private Body driverBody;
  private Transform driverBodyOrigin;

  private Body driverHead;
  private Transform driverHeadOrigin;

  private Body driverTorso;
  private Transform driverTorsoOrigin;

  private Body driverArm;
  private Transform driverArmOrigin;

  private Body driverForearm;
  private Transform driverForearmOrigin;

  private Body driverUpperLeg;
  private Transform driverUpperLegOrigin;

  private Body driverLowerLeg;
  private Transform driverLowerLegOrigin;

  private Body driverMass;
  private Transform driverMassOrigin;

  /**
   * The revolute joint is driven only for wheelie input -1, the backward prismatic joint for both
   * -1 and 1, and massJoint slides driverMass in both cases; input 0 releases all three.
   */
  private RevoluteJoint driverTiltForwardJoint;
  private PrismaticJoint driverTiltBackwardJoint;
  private PrismaticJoint massJoint;

  private Body vehicleBody;
  private Transform vehicleBodyOrigin;

  private Body frontWheel;
  private WheelJoint frontAxisJoint;
  private Transform frontWheelOrigin;

  private Body frontForks;
  private Transform frontForksOrigin;

  private Body rearWheel;
  private WheelJoint rearAxisJoint;
  private Transform rearWheelOrigin;

  private Body swingarm;
  private Transform swingarmOrigin;

  private float startX;

  private MotorJoint startMotorJoint;

  public BikeRig(RubeScene scene)
  {
    // Takes the first entry the scene lists under each name, so every name must exist in the
    // scene.
    driverBody = scene.getNamed(Body.class, "driverBody").get(0);
    driverBodyOrigin = new Transform(driverBody.getPosition(), driverBody.getAngle());

    driverHead = scene.getNamed(Body.class, "driverHead").get(0);
    // Only the head, torso, vehicle body, wheels, forks and swingarm get their name as user data;
    // driverBody, driverMass and the limbs do not.
    driverHead.setUserData("driverHead");
    driverHeadOrigin = new Transform(driverHead.getPosition(), driverHead.getAngle());

    driverTorso = scene.getNamed(Body.class, "driverTorso").get(0);
    driverTorso.setUserData("driverTorso");
    driverTorsoOrigin = new Transform(driverTorso.getPosition(), driverTorso.getAngle());

    driverArm = scene.getNamed(Body.class, "driverArm").get(0);
    driverArmOrigin = new Transform(driverArm.getPosition(), driverArm.getAngle());

    driverForearm = scene.getNamed(Body.class, "driverForearm").get(0);
    driverForearmOrigin = new Transform(driverForearm.getPosition(), driverForearm.getAngle());

    driverUpperLeg = scene.getNamed(Body.class, "driverUpperLeg").get(0);
    driverUpperLegOrigin = new Transform(driverUpperLeg.getPosition(), driverUpperLeg.getAngle());
    driverLowerLeg = scene.getNamed(Body.class, "driverLowerLeg").get(0);
    driverLowerLegOrigin = new Transform(driverLowerLeg.getPosition(), driverLowerLeg.getAngle());

    driverMass = scene.getNamed(Body.class, "driverMass").get(0);
    driverMassOrigin = new Transform(driverMass.getPosition(), driverMass.getAngle());

    driverTiltForwardJoint = scene.getNamed(RevoluteJoint.class, "driverTiltForwardController").get(0);
    driverTiltBackwardJoint = scene.getNamed(PrismaticJoint.class, "driverTiltBackwardController").get(0);
    massJoint = scene.getNamed(PrismaticJoint.class, "massController").get(0);

    vehicleBody = scene.getNamed(Body.class, "vehicleBody").get(0);
    vehicleBody.setUserData("vehicleBody");
    vehicleBodyOrigin = new Transform(vehicleBody.getPosition(), vehicleBody.getAngle());

    frontWheel = scene.getNamed(Body.class, "frontWheel").get(0);
    frontWheel.setUserData("frontWheel");
    frontAxisJoint = scene.getNamed(WheelJoint.class, "frontAxis").get(0);
    frontWheelOrigin = new Transform(frontWheel.getPosition(), frontWheel.getAngle());

    frontForks = scene.getNamed(Body.class, "frontForks").get(0);
    frontForks.setUserData("frontForks");
    frontForksOrigin = new Transform(frontForks.getPosition(), frontForks.getAngle());

    rearWheel = scene.getNamed(Body.class, "rearWheel").get(0);
    rearWheel.setUserData("rearWheel");
    rearAxisJoint = scene.getNamed(WheelJoint.class, "rearAxis").get(0);
    rearWheelOrigin = new Transform(rearWheel.getPosition(), rearWheel.getAngle());

    swingarm = scene.getNamed(Body.class, "swingarm").get(0);
    swingarm.setUserData("swingarm");
    swingarmOrigin = new Transform(swingarm.getPosition(), swingarm.getAngle());

    // The 0.9 limits on force and torque cap how hard this joint can pull the head toward the
    // start body.
    MotorJointDef givenStartDef = new MotorJointDef();
    givenStartDef.bodyA = scene.getNamed(Body.class, "start").get(0);
    givenStartDef.bodyB = driverHead;
    givenStartDef.correctionFactor = 0.9f;
    givenStartDef.maxForce = 0.9f;
    givenStartDef.maxTorque = 0.9f;
    startX = scene.getNamed(Body.class, "start").get(0).getPosition().x;
    startMotorJoint = (MotorJoint)scene.getWorld().createJoint(givenStartDef);
  }

  /**
   * Throttle: on runs the rear motor at rearMotorSpeed with up to 520 torque; off disables it and
   * zeroes torque and speed, and that zero speed is what setMotors later checks to pick the idle
   * torque.
   */
  public void setRearMotor(boolean on)
  {
    rearAxisJoint.enableMotor(on);
    if(on)
    {
      rearAxisJoint.setMaxMotorTorque(rearMotorTorque);
      rearAxisJoint.setMotorSpeed(rearMotorSpeed);
    }
    else
    {
      rearAxisJoint.setMaxMotorTorque(0);
      rearAxisJoint.setMotorSpeed(0);
    }

    clampAngularVelocity();
  }

  /**
   * Turns both wheel motors on or off together. The front motor's speed is never set in this
   * class, so when on it holds the front wheel with up to 510 torque. The rear keeps its throttle
   * torque while setRearMotor(true) has left a nonzero speed, otherwise it gets the 350 idle
   * torque.
   */
  public void setMotors(boolean on)
  {
    frontAxisJoint.enableMotor(on);
    rearAxisJoint.enableMotor(on);
    if(on)
    {
      frontAxisJoint.setMaxMotorTorque(frontMotorTorque);
      if(rearAxisJoint.getMotorSpeed() == 0)
        rearAxisJoint.setMaxMotorTorque(rearMotorIdleTorque);
    }
    else
    {
      frontAxisJoint.setMaxMotorTorque(0);
      // With on false the rear motor was disabled just above, so its torque is zeroed here too; a
      // later setRearMotor(true) restores it.
      if(!rearAxisJoint.isMotorEnabled())
        rearAxisJoint.setMaxMotorTorque(0);
    }

    clampAngularVelocity();
  }

  /**
   * Before returning, sets the start joint's linear offset to the head's x measured from startX
   * and the head's y, so the joint's target follows the head each time this is called.
   */
  public Vector2 getVehiclePosition()
  {
    startMotorJoint.setLinearOffset(new Vector2(driverHead.getPosition().x - startX, driverHead.getPosition().y));
    return vehicleBody.getPosition();
  }

  public Vector2 getRearWheelPosition()
  {
    return rearWheel.getPosition();
  }

  public float getRearMotorSpeed()
  {
    return rearAxisJoint.getJointSpeed();
  }

  /**
   * Inputs -1 and 1 each cancel any spin in the opposite sense, add frame-scaled spin while the
   * body is below 0.67 rad/s in that sense, and drive the lean joints; 0 releases all driver
   * joints.
   */
  public void setWheelieDirection(int wheelie)
  {
    float driverMotorTorque = 35000;
    float driverMotorSpeed = 1.2f;
    float frontTorque = 14;
    float frontSpeed = -15;
    float backTorque = 28;
    float backSpeed = 2.5f;

    // Makes the added spin depend on frame time: at 60 fps (dt about 0.0167) input -1 removes
    // about 0.45 rad/s per call and input 1 adds about 0.23.
    float dt = com.badlogic.gdx.Gdx.graphics.getDeltaTime();
    if(wheelie == -1)
    {
      if(vehicleBody.getAngularVelocity() > 0)
        vehicleBody.setAngularVelocity(0);
      
      // One step can overshoot the limit, e.g. -0.5 minus 0.45 gives -0.95, which
      // clampAngularVelocity at the end brings back to -0.67.
      if(vehicleBody.getAngularVelocity() > -0.67f)
        vehicleBody.setAngularVelocity(vehicleBody.getAngularVelocity() - dt * 27f);
      
      // For input -1 the prismatic joint runs at force 28 and speed 2.5 and the revolute joint at
      // torque 14 and speed -15.
      driverTiltBackwardJoint.setMotorSpeed(0);
      driverTiltBackwardJoint.setMaxMotorForce(backTorque);
      driverTiltBackwardJoint.setMotorSpeed(-wheelie * backSpeed);
      driverTiltForwardJoint.setMaxMotorTorque(frontTorque);
      driverTiltForwardJoint.setMotorSpeed(frontSpeed);
      wheelie = 1;
    }
    else if(wheelie == 1)
    {
      if(vehicleBody.getAngularVelocity() < 0)
        vehicleBody.setAngularVelocity(0);

      if(vehicleBody.getAngularVelocity() < 0.67f)
        vehicleBody.setAngularVelocity(dt * frontTorque + vehicleBody.getAngularVelocity());

      driverTiltForwardJoint.setMaxMotorTorque(0);
      driverTiltForwardJoint.setMotorSpeed(0);
      // For input 1 only the prismatic joint leans the driver, at force 35000 and speed -1.2.
      driverTiltBackwardJoint.setMaxMotorForce(driverMotorTorque);
      driverTiltBackwardJoint.setMotorSpeed(-wheelie * driverMotorSpeed);
      
      wheelie = -1;
    }

    if(wheelie != 0)
      massJoint.setMaxMotorForce(driverMotorTorque);
    else
    {
      driverTiltForwardJoint.setMaxMotorTorque(0);
      driverTiltForwardJoint.setMotorSpeed(0);
      driverTiltBackwardJoint.setMaxMotorForce(0);
      driverTiltBackwardJoint.setMotorSpeed(0);
      massJoint.setMaxMotorForce(0);
    }
    // Uses wheelie as reassigned in the branches: input -1 gives a mass speed of 2.0, input 1
    // gives -2.0, and 0 gives 0.
    massJoint.setMotorSpeed(wheelie * 2.0f);

    clampAngularVelocity();
  }
  
  /**
   * Limits the vehicle body's spin to 0.67 rad/s either way, e.g. 0.9 becomes 0.67 and -1.2
   * becomes -0.67.
   */
  public void clampAngularVelocity()
  {
    float maxAngularVelocity = 0.67f;
    if(vehicleBody.getAngularVelocity() > maxAngularVelocity)
      vehicleBody.setAngularVelocity(maxAngularVelocity);
    else if(vehicleBody.getAngularVelocity() < -maxAngularVelocity)
      vehicleBody.setAngularVelocity(-maxAngularVelocity);
  }

  /**
   * Bodies are deactivated before any is moved, so none takes part in the simulation while parts
   * sit between old and new poses, then all are reactivated at their construction poses.
   */
  public void resetPose()
  {
    driverBody.setActive(false);
    driverHead.setActive(false);
    driverTorso.setActive(false);
    driverArm.setActive(false);
    driverForearm.setActive(false);
    driverUpperLeg.setActive(false);
    driverLowerLeg.setActive(false);
    driverMass.setActive(false);
    vehicleBody.setActive(false);
    frontWheel.setActive(false);
    frontForks.setActive(false);
    rearWheel.setActive(false);
    swingarm.setActive(false);

    driverBody.setTransform(driverBodyOrigin.getPosition(), driverBodyOrigin.getRotation());
    driverHead.setTransform(driverHeadOrigin.getPosition(), driverHeadOrigin.getRotation());
    driverTorso.setTransform(driverTorsoOrigin.getPosition(), driverTorsoOrigin.getRotation());
    driverArm.setTransform(driverArmOrigin.getPosition(), driverArmOrigin.getRotation());
    driverForearm.setTransform(driverForearmOrigin.getPosition(), driverForearmOrigin.getRotation());
    driverUpperLeg.setTransform(driverUpperLegOrigin.getPosition(), driverUpperLegOrigin.getRotation());
    driverLowerLeg.setTransform(driverLowerLegOrigin.getPosition(), driverLowerLegOrigin.getRotation());
    driverMass.setTransform(driverMassOrigin.getPosition(), driverMassOrigin.getRotation());
    vehicleBody.setTransform(vehicleBodyOrigin.getPosition(), vehicleBodyOrigin.getRotation());
    frontWheel.setTransform(frontWheelOrigin.getPosition(), frontWheelOrigin.getRotation());
    frontForks.setTransform(frontForksOrigin.getPosition(), frontForksOrigin.getRotation());
    rearWheel.setTransform(rearWheelOrigin.getPosition(), rearWheelOrigin.getRotation());
    swingarm.setTransform(swingarmOrigin.getPosition(), swingarmOrigin.getRotation());

    driverBody.setActive(true);
    driverHead.setActive(true);
    driverTorso.setActive(true);
    driverArm.setActive(true);
    driverForearm.setActive(true);
    driverUpperLeg.setActive(true);
    driverLowerLeg.setActive(true);
    driverMass.setActive(true);
    vehicleBody.setActive(true);
    frontWheel.setActive(true);
    frontForks.setActive(true);
    rearWheel.setActive(true);
    swingarm.setActive(true);
  }

  /**
   * The joints are destroyed before the bodies they link.
   */
  public void removeFromWorld(World world)
  {
    // startMotorJoint is destroyed here as well because this class created it in the constructor.
    world.destroyJoint(massJoint);
    world.destroyJoint(driverTiltBackwardJoint);
    world.destroyJoint(driverTiltForwardJoint);
    world.destroyJoint(frontAxisJoint);
    world.destroyJoint(startMotorJoint);
    world.destroyJoint(rearAxisJoint);

    world.destroyBody(driverBody);
    world.destroyBody(vehicleBody);
    world.destroyBody(driverArm);
    world.destroyBody(driverForearm);
    world.destroyBody(driverHead);
    world.destroyBody(driverLowerLeg);
    world.destroyBody(driverMass);
    world.destroyBody(driverTorso);
    world.destroyBody(driverUpperLeg);
    world.destroyBody(frontForks);
    world.destroyBody(frontWheel);
    world.destroyBody(rearWheel);
    world.destroyBody(swingarm);
  }
  
  /**
   * Reads the stored colour from SyviLixGame.prefs, defaulting to TextUtil.wrapToken("orange"),
   * and returns it through TextUtil.combineSegments.
   */
  public static String getBikeColor()
  {
    return TextUtil.combineSegments(SyviLixGame.prefs.getString(bikeColorKey, TextUtil.wrapToken("orange")));
  }
}
