select min(t1.maxStopoverMinutes), max(t1.maxStopoverMinutes), min(t2.maxStopoverMinutes), max(t2.maxStopoverMinutes)
from Result r
left outer join Trip t1 on t1._id = r.outboundTrip_id
left outer join Trip t2 on t2._id = r.returnTrip_id
where r.Flight_id = ?
